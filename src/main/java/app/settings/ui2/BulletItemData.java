/*
 * Immutable style for a bullet row, holding bullet and text colors as packed longs, a shape and a
 * size, all fixed by the no-argument constructor, with value-style equals, hashCode and toString.
 */
package app.settings.ui2;

import a2.Closeables;

import na.AppColors;

import u1.Color;

public final class BulletItemData {
    public final long bulletColor;
    public final int bulletSize;
    public final BulletShape bulletShape;
    public final long textColor;

    /**
     * Every instance gets the same values: AppColors.highlight for the bullet, AppColors.body for
     * the text, the CIRCLE shape and size 4.
     */
    public BulletItemData() {
        long color = AppColors.highlight;
        long color2 = AppColors.body;
        BulletShape shape = BulletShape.CIRCLE;
        this.bulletColor = color;
        this.textColor = color2;
        this.bulletShape = shape;
        this.bulletSize = 4;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BulletItemData)) {
            return false;
        }
        BulletItemData other2 = (BulletItemData) other;
        // Colors are compared through Color.isEqual rather than ==, while the shape is compared by
        // identity.
        return Color.isEqual(this.bulletColor, other2.bulletColor) && Color.isEqual(this.textColor, other2.textColor) && this.bulletShape == other2.bulletShape && this.bulletSize == other2.bulletSize;
    }

    @Override
    public final int hashCode() {
        long j = this.bulletColor;
        int i = Color.hashSeed;
        // Combines bulletColor, textColor, bulletShape and bulletSize using a multiplier of 31 at
        // each step.
        return Integer.hashCode(this.bulletSize) + ((this.bulletShape.hashCode() + io.ktor.client.call.a_2.c(Long.hashCode(j) * 31, 31, this.textColor)) * 31);
    }

    @Override
    public final String toString() {
        // Colors are printed through Color.format instead of as raw long values.
        return Closeables.concat("BulletItemData(bulletColor=", Color.format(this.bulletColor), ", textColor=", Color.format(this.textColor), ", bulletShape=").append(this.bulletShape).append(", bulletSize=").append(this.bulletSize).append(")").toString();
    }
}
