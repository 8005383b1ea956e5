// The home screen's player (H): the app's playback engine (PlaybackViewModel, the graph's one), which plays the
// featured card's preview and the full-screen player alike.
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.welrevio.UpIpApplication;

public final class cc4 {
    private cc4() {
    }

    public static PlaybackViewModel H(d90 composer) {
        Context context = (Context) composer.c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        UpIpApplication app = (UpIpApplication) context.getApplicationContext();
        return (PlaybackViewModel) app.getEntryPointServiceGraph().providerG0.get();
    }
}
