/*
 * Holds a target object and an integer kind, and when run casts the target to the type that kind
 * expects and performs one short action on it. Kinds 0 through 8 drive a loading bar on one of
 * three activity screens. Each run raises a counter by one, shows it, and reposts the same
 * instance 20 ms later on that section's handler until the counter reaches 50. Other kinds call
 * into the target's own fields and methods, such as clearing and rebuilding a menu or closing a
 * stream and a socket. A target of the wrong type for its kind fails with a ClassCastException
 * when run executes, not at construction.
 */
package app.player.listeners;

import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.callbacks.PlayerController;

import oblenia.player.activity.ui.RamadanActivity;
import oblenia.player.activity.ui.SportsActivity;
import oblenia.player.activity.ui.VUIActivity;

import java.io.IOException;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import jf.a3_2;
import jf.a4_2;
import jf.c2_2;
import jf.e2_2;
import jf.f2_2;
import jf.f4_2;
import jf.n2_2;
import jf.p2_2;
import jf.v1_2;
import jf.y1_2;
import jf.y2_2;
import jf.y3_2;

// Runs one of several deferred tasks on its target, chosen by kind.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 28 falls to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its expected type depends on kind and is only checked
     * by the cast inside run.
     */
    public final Object target;

    /**
     * Argument order is target then kind; nothing here checks that the target fits the kind.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Arrow cases do not fall through, so exactly one branch runs per call.
        switch (kind) {
            case 0 -> {
                RamadanActivity a = ((RamadanLoadListener) target).activity;
                // Counter steps from 0 to 50. At 49 this run raises it to 50 and reposts once
                // more, and that next run sees 50 and stops, so a bar starting from 0 fills in 50
                // ticks of 20 ms, about one second.
                if (a.movieProgressCount < 50) {
                    a.movieProgressCount++;
                    a.movieProgressBar.setProgress(a.movieProgressCount);
                    // Reposting this same instance keeps its kind and target, so each tick
                    // continues the same bar.
                    a.movieHandler.postDelayed(this, 20L);
                }
            }
            case 1 -> {
                // Kind 1 takes a RamadanCallbacks target and drives the live bar in the same way.
                RamadanActivity a = ((RamadanCallbacks) target).activity;
                if (a.liveProgressCount < 50) {
                    a.liveProgressCount++;
                    a.liveProgress.setProgress(a.liveProgressCount);
                    a.liveHandler.postDelayed(this, 20L);
                }
            }
            case 2 -> {
                RamadanActivity a = ((RamadanLoadListener) target).activity;
                if (a.seriesProgressCount < 50) {
                    a.seriesProgressCount++;
                    a.seriesProgress.setProgress(a.seriesProgressCount);
                    a.seriesHandler.postDelayed(this, 20L);
                }
            }
            case 3 -> {
                // Kinds 3 and 5 both take a SportsProgressRunnable target but move different bars.
                SportsActivity a = ((SportsProgressRunnable) target).activity;
                if (a.movieProgressCount < 50) {
                    a.movieProgressCount++;
                    a.movieProgressBar.setProgress(a.movieProgressCount);
                    a.movieHandler.postDelayed(this, 20L);
                }
            }
            case 4 -> {
                // Kind 4 reads its activity from a PlayerRetryRunnable target.
                SportsActivity a = ((PlayerRetryRunnable) target).activity;
                if (a.liveProgressCount < 50) {
                    a.liveProgressCount++;
                    a.liveProgressBar.setProgress(a.liveProgressCount);
                    a.liveHandler.postDelayed(this, 20L);
                }
            }
            case 5 -> {
                SportsActivity a = ((SportsProgressRunnable) target).activity;
                if (a.serialsProgressCount < 50) {
                    a.serialsProgressCount++;
                    a.serialsProgressBar.setProgress(a.serialsProgressCount);
                    a.serialsHandler.postDelayed(this, 20L);
                }
            }
            case 6 -> {
                VUIActivity a = ((VuiLoadListener) target).activity;
                if (a.liveProgress < 50) {
                    a.liveProgress++;
                    a.liveProgressBar.setProgress(a.liveProgress);
                    a.liveHandler.postDelayed(this, 20L);
                }
            }
            case 7 -> {
                VUIActivity a = ((VuiLoadListener) target).activity;
                if (a.serialsProgress < 50) {
                    a.serialsProgress++;
                    a.serialsProgressBar.setProgress(a.serialsProgress);
                    a.serialsHandler.postDelayed(this, 20L);
                }
            }
            case 8 -> {
                // Kind 8 advances the movie counter but reposts on the activity's tvHandler.
                VUIActivity a = ((VUiMoviesCallback) target).activity;
                if (a.movieProgress < 50) {
                    a.movieProgress++;
                    a.movieProgressBar.setProgress(a.movieProgress);
                    a.tvHandler.postDelayed(this, 20L);
                }
            }
            case 9 -> {
                // Clears the menu from host.t(), asks the window callback to create and then
                // prepare panel 0, and clears the menu again if either call returns false, so a
                // refused panel ends up empty rather than half built.
                j.n0_2 host = (j.n0_2) target;
                Window.Callback cb = host.b;
                Menu menu = host.t();
                o.l_2 mb = menu instanceof o.l_2 ? (o.l_2) menu : null;
                // When the menu is an o.l_2, w() runs before the rebuild and v() runs in the
                // finally block, so the pair stays matched even if a callback throws.
                if (mb != null) mb.w();
                try {
                    menu.clear();
                    // Short-circuit: if onCreatePanelMenu returns false, onPreparePanel is never
                    // called.
                    if (!cb.onCreatePanelMenu(0, menu) || !cb.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (mb != null) mb.v();
                }
            }
            case 10 -> {
                // Any Throwable from the steps below, including one from the hi.b_2 reads, is
                // handed to the task's n method instead of escaping run.
                jf.b1_2 task = (jf.b1_2) target;
                try {
                    hi.b_2.c();
                    hi.a_2 tag;
                    try {
                        tag = hi.b_2.a;
                        tag.getClass();
                        p2_2 framer = task.a;
                        // Adds 2 to the framer's E field and calls a() only while the framer is
                        // not closed.
                        if (!framer.isClosed()) {
                            framer.E += 2L;
                            framer.a();
                        }
                    } catch (Throwable t) {
                        // Rethrows the first failure, with any failure of this second read
                        // attached to it as suppressed.
                        try {
                            hi.b_2.a.getClass();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                        throw t;
                    }
                    tag.getClass();
                } catch (Throwable t) {
                    ((kf.i_2) task).n(t);
                }
            }
            case 11 -> ((jf.h0_2) target).b.r();
            case 12 -> ((jf.n0_2) target).s.m();
            case 13 -> {
                // Clears q and r on the target before notifying, so the listener held in the local
                // variable is called once, with the status built from the address-change message.
                jf.k1_2 t = (jf.k1_2) ((jf.d0_2) target).t;
                n2_2 listener = t.r;
                t.q = null;
                t.r = null;
                listener.d(hf.f1_2.m.h("InternalSubchannel closed transport due to address change"));
            }
            case 14 -> ((f2_2) ((jf.b0_2) target).t).h();
            case 15 -> {
                f2_2 c = (f2_2) target;
                // Returns at once when x is null, so none of the steps below run.
                if (c.x == null) return;
                c.k(true);
                jf.k0_2 af = c.E;
                af.g(null);
                c.N.m(2, "Entering IDLE state");
                c.r.c(hf.j_2.IDLE);
                b6.i_2 srs = c.Y;
                Object[] args = new Object[]{c.C, af};
                srs.getClass();
                // Checks c.C and then af against the set in srs.s, and calls h() at most once, on
                // the first match.
                for (int i = 0; i < 2; i++) {
                    if (((Set) srs.s).contains(args[i])) {
                        c.h();
                        break;
                    }
                }
            }
            case 16 -> {
                f2_2 c = ((y1_2) target).c;
                // Calls d() on c.m, then calls x() on c.v only while c.w is true.
                c.m.d();
                if (c.w) c.v.x();
            }
            case 17 -> ((c2_2) target).d.h();
            case 18 -> {
                jf.k1_2 t2 = ((e2_2) target).i;
                hf.f1_2 status2 = f2_2.f0;
                // Submits a new jf.d0_2 built with 15, t2 and the f2_2.f0 status to t2's executor
                // k_2 instead of acting here.
                t2.k_2.execute(new jf.d0_2(15, t2, status2));
            }
            case 19 -> {
                a3_2 t3 = (a3_2) target;
                // Clears k_2 first, then calls e() only if h.b() returns true.
                t3.k_2 = null;
                if (t3.h.b()) {
                    t3.e();
                }
            }
            case 20 -> ((hf.t_2) ((y2_2) target).c).l();
            case 21 -> {
                v1_2 cl = ((v1_2) target);
                // Calls M.m() only while R is false.
                if (!cl.R) cl.M.m();
            }
            case 22 -> {
                y3_2 holder = (y3_2) target;
                v1_2 loader = (v1_2) holder.u.u;
                a4_2 req = holder.t;
                hf.q0_2 key = v1_2.W;
                loader.m(req);
            }
            case 23 -> ((f4_2) target).x();
            case 24 -> {
                kf.c_2 transport = (kf.c_2) target;
                kf.m_2 h = transport.v;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Three separate try blocks pass the buffered bytes to A, close A, then close
                    // socket B. An IOException from one step goes to h.o and the later steps still
                    // run.
                    tl.c_2 x = transport.A;
                    if (x != null) {
                        tl.i_2 buf = transport.t;
                        long j = buf.t;
                        // Hands the buffer to A.f only when its count t is above zero; a null A
                        // skips both this and the close below.
                        if (j > 0) x.f(j, buf);
                    }
                } catch (IOException e) {
                    h.o(e);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    tl.c_2 x = transport.A;
                    if (x != null) x.close();
                } catch (IOException e) {
                    h.o(e);
                }
                try {
                    Socket s = transport.B;
                    if (s != null) s.close();
                } catch (IOException e) {
                    h.o(e);
                }
            }
            case 25 -> {
                b3.j0_2 target2 = (b3.j0_2) target;
                long tokens = target2.t;
                // With tokens 100, newLimit becomes 200.
                long newLimit = Math.max(2 * tokens, tokens);
                jf.d_2 ln = (jf.d_2) target2.u;
                AtomicLong atomicLong = ln.b;
                // compareAndSet succeeds only if ln.b still holds the value read from the target,
                // so when two runs carry the same value only one raises the limit and logs the
                // warning.
                if (atomicLong.compareAndSet(tokens, newLimit)) {
                    jf.d_2.c.log(Level.WARNING, "Increased {0} to {1}", new Object[]{ln.a, newLimit});
                }
            }
            case 26 -> {
                kf.m_2 t4 = (kf.m_2) target;
                // Submits t to executor o first, then under lock k sets C to Integer.MAX_VALUE and
                // calls u().
                t4.o.execute(t4.t);
                synchronized (((kf.m_2) target).k) {
                    t4 = (kf.m_2) target;
                    t4.C = Integer.MAX_VALUE;
                    t4.u();
                }
            }
            case 27 -> {
                l.e_2 t5 = (l.e_2) target;
                // Calls a(true) and then asks the drawable to redraw itself.
                t5.a(true);
                t5.invalidateSelf();
            }
            case 28 -> {
                PlayerController t6 = (PlayerController) target;
                BottomSheetBehavior<View> bsb = (BottomSheetBehavior<View>) t6.behavior;
                // Resets the sheet's state to raw value 0 only when getState() returns 2.
                int i = bsb.getState();
                if (i == 2 && i != 0) {
                    com.google.android.material.bottomsheet.SheetStates.setRawState(bsb, 0);
                }
            }
            default -> {
                // Any other kind clears D on a p.p1_2 target, then calls drawableStateChanged so
                // the view refreshes its drawable state.
                p.p1_2 t7 = (p.p1_2) target;
                t7.D = null;
                t7.drawableStateChanged();
            }
        }
    }
}
