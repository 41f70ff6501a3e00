/*
 * Builds app components for a Koin container and holds two drawing helpers.
 * FeatureDefinitions.invoke picks the function by the index given at construction. Each provide
 * function looks its dependencies up in the Scope by class, casts them and constructs the object.
 * The auth state and the home view model are created empty and then wired with bind.
 */
package app.di2

import app.assistant.AiChatHandler
import app.auth.AuthSession
import app.auth.AuthStore
import app.auth.TokenConsume
import app.auth2.TokenRepository
import app.chat2.ConversationRepository
import app.config3.ConfigManager
import app.core4.TaggedHolder
import app.device2.RemoteViewModel
import app.gesture.PipelineLambda
import app.network.CompositeRemoteSource
import app.network.RecommendationEngine
import core.EmptyValue
import direction.WritingDirection
import feed.DeviceFeed
import function.ComposableSlot
import home.HomeStateReducer
import home.HomeViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import resources.ResourceText
import org.koin.core.scope.Scope
import session.AppAuthCallback
import session.AppAuthState
import source.SourceFlow
import state.StateProvider
import theme.ThemeTokens
import token.TokenStatusModel
import ui.UiComposer

internal fun provideAiChatHandler(scope: Scope, parameters: DefinitionParameters): AiChatHandler {
    val conversationRepository = scope.get(ConversationRepository::class) as ConversationRepository
    val configManager = scope.get(ConfigManager::class) as ConfigManager
    return AiChatHandler(conversationRepository, configManager)
}

/**
 * A new TaggedHolder is made on each call, while the AiChatHandler is looked up and matches the
 * builder at index 0.
 */
internal fun provideRemoteViewModel(scope: Scope, parameters: DefinitionParameters): RemoteViewModel {
    val holder = TaggedHolder(4)
    val deviceFeed = scope.get(DeviceFeed::class) as DeviceFeed
    val chatHandler = scope.get(AiChatHandler::class) as AiChatHandler
    return RemoteViewModel(holder, deviceFeed, chatHandler)
}

internal fun provideTokenStatusModel(scope: Scope, parameters: DefinitionParameters): TokenStatusModel {
    val tokenRepository = scope.get(TokenRepository::class) as TokenRepository
    return TokenStatusModel()
}

internal fun provideAppAuthState(scope: Scope, parameters: DefinitionParameters): AppAuthState {
    val authStore = scope.get(AuthStore::class) as AuthStore
    val authSession = scope.get(AuthSession::class) as AuthSession
    val tokenConsume = scope.get(TokenConsume::class) as TokenConsume
    val authState = AppAuthState()
    val sourceFlow = SourceFlow(tokenConsume, null)
    // The state must exist before bind because both callbacks capture it, and they differ only by
    // selector 0 or 1. Binding before the return means callers never receive an unbound state.
    authState.bind(StateProvider(sourceFlow), AppAuthCallback(authState, 0), AppAuthCallback(authState, 1), PipelineLambda(28))
    return authState
}

internal fun provideHomeViewModel(scope: Scope, parameters: DefinitionParameters): HomeViewModel {
    val remoteSource = scope.get(CompositeRemoteSource::class) as CompositeRemoteSource
    val recommendationEngine = scope.get(RecommendationEngine::class) as RecommendationEngine
    val viewModel = HomeViewModel()
    // remoteSource.execute runs at build time with EmptyValue.instance. Its result is the first
    // bind argument, and it is followed by three reducers that share this view model.
    viewModel.bind(remoteSource.execute(EmptyValue.instance), HomeStateReducer(viewModel, 0), HomeStateReducer(viewModel, 1), HomeStateReducer(viewModel, 2))
    return viewModel
}

// Start-aligned offset within the given size: bias -1, mirrored when the direction is not Ltr.
internal fun alignStart(size: Int, direction: WritingDirection): Int {
    // For size 100 with Ltr, the factor is 1 + -1 = 0, giving 0. For any other direction, -1.0f *
    // -1 = 1, so the factor is 2 and the result is round(2 * 50) = 100.
    return Math.round((1 + (if (direction != WritingDirection.Ltr) -1.0f * -1 else -1.0f)) * (size / 2.0f))
}

internal fun renderResource(composer: UiComposer, changed: Int): Any {
    // The flags come from the low bits of changed: 2 passes (0, false), 3 passes (1, true) and 0
    // passes (0, true).
    if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
        ResourceText.render(ThemeTokens.resource(), "", null, 0L, composer, 48, 12)
    } else {
        composer.skipRemaining()
    }
    return EmptyValue.instance
}

class FeatureDefinitions(@JvmField val index: Int) : ComposableSlot {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.index) {
            0 -> return provideAiChatHandler(first as Scope, second as DefinitionParameters)
            1 -> return provideRemoteViewModel(first as Scope, second as DefinitionParameters)
            2 -> return provideTokenStatusModel(first as Scope, second as DefinitionParameters)
            3 -> return provideAppAuthState(first as Scope, second as DefinitionParameters)
            4 -> return provideHomeViewModel(first as Scope, second as DefinitionParameters)
            5 -> return alignStart(first as Int, second as WritingDirection)
        }
        // Any index not matched above, including negatives and values of 6 or more, lands here and
        // needs a UiComposer and an Int.
        return renderResource(first as UiComposer, second as Int)
    }

}
