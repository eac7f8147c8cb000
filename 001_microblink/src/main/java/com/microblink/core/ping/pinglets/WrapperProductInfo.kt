/*
 * Describes a pinglet that records which wrapper product is using the SDK, with a fixed schema
 * name and version and an optional correlation id.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WrapperProductInfo(
    val wrapperProduct: WrapperProduct,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val correlationId: String? = null
) : Pinglet {
    override val schemaName: String get() = "ping.sdk.wrapper.product"
    override val schemaVersion: String get() = "1.0.0"

    @Serializable
    enum class WrapperProduct {
        @SerialName("CrossplatformFlutter") CROSSPLATFORMFLUTTER,
        @SerialName("CrossplatformReactNative") CROSSPLATFORMREACTNATIVE,
        @SerialName("IdentityVerification") IDENTITYVERIFICATION
    }
}
