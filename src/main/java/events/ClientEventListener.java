// Google Analytics for Firebase (play-services-measurement) client-event listener: an event logged from the client side with its origin.
package events;

import android.os.Bundle;

public interface ClientEventListener {
    void logClientEvent(String origin, String name, Bundle params);
}
