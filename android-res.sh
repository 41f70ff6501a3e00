#!/bin/sh
# Makes R classes and the resource table for Robolectric from the app's res/ and the AARs' res/.
# aapt (Debian's, v1) reads neither the <id/> tag nor android:lStar of newer AARs: both are rewritten.
set -e
t=target
rm -rf $t/aar-res $t/generated-sources/r && mkdir -p $t/aar-res $t/generated-sources/r
for f in $t/aar/*.aar; do [ -f "$f" ] || continue
  d=$t/aar-res/$(basename "$f" .aar); mkdir -p "$d"
  (cd "$d" && unzip -qo "../../aar/$(basename "$f")" 'res/*' AndroidManifest.xml 2>/dev/null || true)
done
find $t/aar-res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' -e 's|<attr name="android:lStar"[[:space:]]*/>||g' {} +
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' /dev/null $t/aar-res/*/AndroidManifest.xml 2>/dev/null | sort -u | paste -sd: -)
res=""; [ -d src/main/res ] && res="-S src/main/res"; [ -d src/main/assets ] && res="$res -A src/main/assets"
for d in $t/aar-res/*/res; do [ -d "$d" ] && res="$res -S $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r ${pkgs:+--extra-packages "$pkgs"} -F $t/resources.ap_
