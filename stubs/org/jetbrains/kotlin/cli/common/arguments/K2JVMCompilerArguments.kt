// Stand-in for the compiler's JVM argument class: only the JVM flags that the statistics
// references read and write.
package org.jetbrains.kotlin.cli.common.arguments

class K2JVMCompilerArguments : CommonCompilerArguments() {
    var enhancedCoroutinesDebugging: Boolean = false
    var indyAllowAnnotatedLambdas: Boolean? = null
    var strictMetadataVersionSemantics: Boolean = false
}
