package app.coupons

/** One entry of the coupon list; no file reads its fields. */
class Coupon
