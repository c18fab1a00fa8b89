// Stand-in for the native compiler's target list: the OHOS target that the libcrt check looks
// for, and one other target.
package org.jetbrains.kotlin.konan.target

enum class KonanTarget {
    OHOS_ARM64,
    LINUX_X64,
}
