/*
 * Checks the compiler-flag property references through reflection. For each reference it finds the
 * owner class and the getter named by its JVM signature, and checks that signature against the
 * property name and the getter's type. It then writes a sample value and reads it back through
 * both the getter and the reference. The other tests check that a receiver of the wrong class
 * throws ClassCastException and that null fails only for primitive flags.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments
import org.jetbrains.kotlin.cli.common.arguments.K2JVMCompilerArguments
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CompilerArgumentReferencesTest {
    private val references: List<MutablePropertyReference1Impl> = listOf(
        AllowAnyScriptsInSourceRoots, AllowConditionImpliesReturnsContracts, AllowContractsOnMoreFunctions,
        AnnotationDefaultTarget, EnhancedCoroutinesDebugging, ExplicitApi, ExplicitReturnTypes, HeaderModeType,
        IndyAllowAnnotatedLambdas, LenientMode, ManuallyConfiguredFeatures, MetadataVersion, NameBasedDestructuring,
        ReturnValueChecker, Script, SkipPrereleaseCheck, StdlibCompilation, StrictMetadataVersionSemantics,
        SuppressVersionWarnings, UseFirIC, VerifyIr, WhenGuards,
    )

    /**
     * Assumes each reference's owner is class-based; the cast throws otherwise.
     */
    private val MutablePropertyReference1Impl.ownerClass get() = (owner as ClassBasedDeclarationContainer).jClass

    /**
     * The signature has the form getName()descriptor, so the text before the parenthesis is the
     * getter's name, looked up as a public method with no parameters.
     */
    private val MutablePropertyReference1Impl.getterMethod get() = ownerClass.getMethod(signature.substringBefore('('))

    /**
     * Any type other than a String array or String gets true, which covers the primitive boolean
     * flags and boxes to Boolean.
     */
    private fun sampleValue(type: Class<*>): Any = when (type) {
        Array<String>::class.java -> arrayOf("feature")
        String::class.java -> "value"
        else -> true
    }

    @Test
    fun `each reference names its property and reads and writes that flag`() {
        for (reference in references) {
            val getter = reference.getterMethod
            val type = getter.returnType
            // Builds the JVM return descriptor. Any primitive gives Z. An array keeps its
            // Class.name, which already has the descriptor shape once dots become slashes. Other
            // classes are wrapped in L and a semicolon, so String gives Ljava/lang/String;.
            val descriptor = if (type.isPrimitive) "Z" else type.name.replace('.', '/').let { if (type.isArray) it else "L$it;" }
            assertEquals("get${reference.name.replaceFirstChar(Char::uppercase)}()$descriptor", reference.signature)

            val arguments = K2JVMCompilerArguments()
            val value = sampleValue(type)
            reference.set(arguments, value)
            assertEquals(value, getter.invoke(arguments), reference.name)
            assertEquals(value, reference.get(arguments), reference.name)
        }
    }

    @Test
    fun `a receiver of the wrong class throws`() {
        for (reference in references) {
            val wrongReceiver: Any =
                if (reference.ownerClass == K2JVMCompilerArguments::class.java) CommonCompilerArguments() else "arguments"
            assertThrows<ClassCastException>(reference.name) { reference.get(wrongReceiver) }
            assertThrows<ClassCastException>(reference.name) { reference.set(wrongReceiver, sampleValue(reference.getterMethod.returnType)) }
        }
    }

    @Test
    fun `null is refused for a primitive flag and stored for the others`() {
        for (reference in references) {
            val arguments = K2JVMCompilerArguments()
            if (reference.getterMethod.returnType.isPrimitive) {
                assertThrows<NullPointerException>(reference.name) { reference.set(arguments, null) }
            } else {
                reference.set(arguments, sampleValue(reference.getterMethod.returnType))
                reference.set(arguments, null)
                assertNull(reference.get(arguments), reference.name)
            }
        }
    }
}
