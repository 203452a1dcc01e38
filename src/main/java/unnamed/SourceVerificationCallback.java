/*
 * Captures a source, a URL, a verification id and two nullable flags. When invoked, it passes them
 * together with its Intent argument to SourceVerificationHelp.a and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Intent;

import io.legado.app.data.entities.BaseSource;
import io.legado.app.help.source.SourceVerificationHelp;

public final class SourceVerificationCallback implements Function1 {
    public final String url;
    public final String verificationId;
    public final BaseSource source;
    public final Boolean firstFlag;
    public final Boolean secondFlag;

    public SourceVerificationCallback(BaseSource baseSource, String str, String str2, Boolean bool, Boolean bool2) {
        this.url = str;
        this.verificationId = str2;
        this.source = baseSource;
        this.firstFlag = bool;
        this.secondFlag = bool2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean bool = this.firstFlag;
        Boolean bool2 = this.secondFlag;
        // The argument is cast to Intent, so a non-null argument of any other type throws
        // ClassCastException.
        return SourceVerificationHelp.a(this.url, this.verificationId, this.source, bool, bool2, (Intent) obj);
    }
}
