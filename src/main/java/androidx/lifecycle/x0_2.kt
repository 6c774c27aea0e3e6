/*
 * Wraps two captured values as a one-argument function whose body is selected by an integer case
 * id. Most cases forward the captured values and the call argument to a static function. A few run
 * inline, such as setting a MediatorLiveData to a mapped value or removing a pending runnable.
 */
package androidx.lifecycle

import com.onesignal.inAppMessages.internal.repositories.impl.a_2.b
import com.onesignal.inAppMessages.internal.repositories.impl.a_2.d
import com.onesignal.notifications.internal.data.impl.b_2.g
import com.onesignal.session.internal.outcomes.impl.l_2.d as OutcomesD
import com.onesignal.session.internal.outcomes.impl.l_2.f
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashSet

/**
 * Runs one of several single-argument lambda bodies, chosen by [caseId], with the captured
 * values [p1] and [p2].
 */
class x0_2(
    @JvmField val caseId: Int,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?
) : (Any?) -> Any? {

    /**
     * Unlisted ids take the else branch, which removes the runnable in p2 from the callbacks of
     * p1's u field. A captured value or argument of the wrong type fails with ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (caseId) {
                
        11 -> oe.c_2.b(p1 as qe.e_2, p2 as ya.i_2, o as ne.a_2)
                    
        10 -> (p1 as el.h_2).let {
			val callback = p2 as a3.c_2
			// The callback runs while holding p1's monitor, so it cannot overlap other code that
			// synchronizes on the same object.
			synchronized( it ) { callback.m()}
			Unit
		}
                    
        9 -> ec.b_2.d(p1 as com.onesignal.inAppMessages.internal.a_2, p2 as com.onesignal.inAppMessages.internal.g_2, o as dc.a_2)
                    
        8 -> f.d(p1 as JSONArray, p2 as String, o as hb.a_2)
                    
        7 -> OutcomesD.d(p1 as com.onesignal.session.internal.outcomes.impl.l_2, p2 as List<*>, o as hb.a_2)
                    
        6 -> com.onesignal.notifications.internal.data.impl.b_2.o.d(p1 as List<*>, p2 as String, o as hb.a_2)
                    
        5 -> g.d(p1 as String, p2 as kotlin.jvm.internal.Ref.ObjectRef<*>, o as hb.a_2)
                    
        4 -> d.d(p1 as com.onesignal.inAppMessages.internal.repositories.impl.a_2, p2 as List<*>, o as hb.a_2)
                    
        3 -> b.d(p1 as LinkedHashSet<*>, p2 as LinkedHashSet<*>, o as hb.a_2)
                    
        2 -> com.onesignal.core.internal.backend.impl.d_2.e(p1 as kotlin.jvm.internal.Ref.ObjectRef<*>, p2 as com.onesignal.core.internal.backend.impl.d_2, o as JSONObject)
                    
        // The argument is given to c, with c9.k.d and the value, before the handler receives it.
        // This case returns null instead of Unit.
        1 -> { val handler = p1 as c9.k; val value = p2 as String; val argument = o as d1.b_2; argument.c(c9.k.d, value); handler.h(argument, value); null }
                    
        // The function applied to o supplies the new value. LiveData's setValue must be called on
        // the main thread.
        0 -> { ((p1 as MediatorLiveData<Any?>)).setValue( (p2 as androidx.arch.core.util.Function<Any?, Any?>).apply( o )) ; Unit }
                    
        else -> (p1 as uk.d_2).let { val runnable = p2 as a6.c_2; it.u.removeCallbacks(runnable); Unit }
                    
    }

}
