// Receives an Intent with an int argument (androidx.activity's posted intent results; unidentified caller).
package intents;

import android.content.Intent;

public interface IntentHandler {
    void handle(int code, Intent intent);
}
