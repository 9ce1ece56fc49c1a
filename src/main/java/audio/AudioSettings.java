// media3 AudioAttributes as the merged EventDispatcher role 21 receives it (the platform attributes are built there).
package audio;

public class AudioSettings {
}
