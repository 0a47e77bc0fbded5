package rocket.vehiclemgr.android.obd2;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android's TextToSpeech with the phone's speech engine behind it: the engine tells each new
 * TextToSpeech that it is ready, on the main thread after the constructor returns; Robolectric's
 * never does. What is spoken stays Robolectric's to record.
 */
@Implements(TextToSpeech.class)
public class ShadowSpeechEngine extends ShadowTextToSpeech {

	@RealObject
	private TextToSpeech client;

	@Implementation
	protected int initTts() {
		// The listener passed to the constructor sits in TextToSpeech's private mInitListener. A
		// null listener gets no callback, but SUCCESS is still returned.
		final TextToSpeech.OnInitListener listener = ReflectionHelpers.getField(client, "mInitListener");
		if (listener != null)
			new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
		return TextToSpeech.SUCCESS;
	}
}
