// Stand-in for the compiler's common argument class: only the flags that the statistics
// references read and write, with the types that their getter descriptors name.
package org.jetbrains.kotlin.cli.common.arguments

open class CommonCompilerArguments {
    var allowAnyScriptsInSourceRoots: Boolean = false
    var allowConditionImpliesReturnsContracts: Boolean = false
    var allowContractsOnMoreFunctions: Boolean = false
    var annotationDefaultTarget: String? = null
    var explicitApi: String? = null
    var explicitReturnTypes: String? = null
    var headerModeType: String? = null
    var lenientMode: Boolean = false
    var manuallyConfiguredFeatures: Array<String>? = null
    var metadataVersion: String? = null
    var nameBasedDestructuring: String? = null
    var returnValueChecker: String? = null
    var script: Boolean = false
    var skipPrereleaseCheck: Boolean = false
    var stdlibCompilation: Boolean = false
    var suppressVersionWarnings: Boolean = false
    var useFirIC: Boolean = false
    var verifyIr: String? = null
    var whenGuards: Boolean = false
}
