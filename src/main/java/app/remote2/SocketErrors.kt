package app.remote2

import com.google.android.gms.internal.measurement.l4_2

/*
 * The failures of a control session, by the names that SocketConnection.mapError gives them, in the order it tests
 * them; OtherError carries any other failure.
 */
val NoRouteToHost: l4_2 = SingletonStateOne.INSTANCE
val ConnectionRefused: l4_2 = SingletonStateTwo.INSTANCE
val Timeout: l4_2 = SingletonStateThree.INSTANCE
val UnknownHost: l4_2 = SingletonStateFour.INSTANCE
val ConnectionTimeout: l4_2 = SingletonStateFive.INSTANCE
