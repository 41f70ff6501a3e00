package definition

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** A Koin definition (its scope, type, body and kind), as the instance factories take it: Koin's BeanDefinition. */
class InstanceDefinition(scopeQualifier: Qualifier, primaryType: KClass<*>, definition: (Scope, ParametersHolder) -> Any?, kind: Kind) {
    val bean = BeanDefinition(scopeQualifier, primaryType, null, definition, kind)
}
