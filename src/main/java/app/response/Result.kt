package app.response

/**
 * The outcome of a UPnP control call: SuccessResponse with the response fields, or Failure with
 * the device's error.
 */
abstract class Result
