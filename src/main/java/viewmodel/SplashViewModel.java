// The splash screen's ViewModel: it gives the database-update tasks the application, which outlives the screen.
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SplashViewModel extends AndroidViewModel {
    /** What sync.DatabaseUpdateTask works on: the application (its database and preferences). */
    public final Application handler;

    public SplashViewModel(Application application) {
        super(application);
        this.handler = application;
    }
}
