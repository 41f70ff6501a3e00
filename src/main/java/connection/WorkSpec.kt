package connection

/** The call whose exchange failed, as OkHttp's exchange listener names it. */
interface WorkSpec
