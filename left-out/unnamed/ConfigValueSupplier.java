// Left out of ConfigValueSupplier.java (cases 0, 1, 4, 5, 8-17): each returns a compiler-made lazy-initialiser body of
// legado/Rhino/Firebase classes (LogUtils.a, NetworkUtils.a, RhinoClassShutter.c, SSLHelper.b, ...) that no code or jar has.
package unnamed;

import com.google.firebase.sessions.SessionData;
import com.script.ScriptBindings;
import com.script.rhino.RhinoClassShutter;
import io.legado.app.help.http.SSLHelper;
import io.legado.app.model.analyzeRule.RuleData;
import io.legado.app.utils.LogUtils;
import io.legado.app.utils.NetworkUtils;
import io.legado.app.utils.StringUtils;

            /**
             * Each case hands back the value of one no-argument static call, chosen only by the
             * case number; nothing here stores the result, so each use of a case makes the call
             * again.
             */
            case 0: {
                return LogUtils.a();
            }
            case 1: {
                return LogUtils.c();
            }
            /**
             * Neighbouring cases share a class (4 and 5 NetworkUtils, 8 to 10 RhinoClassShutter,
             * 12 to 14 SSLHelper) but differ in the call, so renumbering must keep each number on
             * its own call.
             */
            case 4: {
                return NetworkUtils.a();
            }
            case 5: {
                return NetworkUtils.b();
            }
            case 8: {
                return RhinoClassShutter.c();
            }
            case 9: {
                return RhinoClassShutter.a();
            }
            case 10: {
                return RhinoClassShutter.b();
            }
            case 11: {
                return RuleData.c();
            }
            case 12: {
                return SSLHelper.b();
            }
            case 13: {
                return SSLHelper.c();
            }
            case 14: {
                return SSLHelper.a();
            }
            case 15: {
                return ScriptBindings.T();
            }
            case 16: {
                return SessionData.a();
            }
            case 17: {
                return StringUtils.a();
            }
