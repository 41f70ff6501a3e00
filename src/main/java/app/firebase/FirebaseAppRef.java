package app.firebase;

/**
 * Holds one AiState so it can sit in an app's background listener list.
 */
public final class FirebaseAppRef {
    public final AiState app;

    public FirebaseAppRef(AiState firebaseApp) {
        this.app = firebaseApp;
    }
}
