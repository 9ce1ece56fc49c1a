// Material BaseTransientBottomBar's dismiss callback as the Snackbar swipe role calls it (event 0 = swipe).
package views;

public interface ViewListener {
    void onViewChanged(int event);
}
