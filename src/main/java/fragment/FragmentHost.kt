package fragment

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentHostCallback
import com.calrelix.viyo.MainActivity

/**
 * Hosts MainActivity's fragment manager, as FragmentActivity's host callbacks do.
 */
class FragmentHost(val mainActivity: MainActivity) : FragmentHostCallback<MainActivity>(mainActivity, Handler(Looper.getMainLooper()), 0) {
    override fun onGetHost(): MainActivity = mainActivity
}
