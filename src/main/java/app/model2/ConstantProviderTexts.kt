package app.model2

/**
 * ConstantProvider's texts of the focus keys (4: no back action, 5: a key while not focused) and of the voice engines
 * (20: stopped, 27: no Microsoft speech service, 28: the platform's recognizer), while the class itself, a merged bag
 * that also makes serializers, is left out of the build.
 */
fun ConstantProvider(kind: Int): () -> Any? = {
    when (kind) {
        4 -> "onBack is null, should have default rule setup"
        5 -> " this shouldn't be called when isFocused is false"
        20 -> "Speech recognition stopped successfully"
        27 -> "createAsrManager use microsoft engine but incorrect config for MICROSOFT_SPEECH API endpoint"
        else -> "createAsrManager use local ASR manager"
    }
}
