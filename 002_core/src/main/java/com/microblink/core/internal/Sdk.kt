/*
 * Supplies script and storage tokens; the base methods throw via error unless overridden. create
 * returns CoreSdk on non-x86 processors, else logs an emulator check and returns NONE, which keeps
 * the throwing defaults.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import com.microblink.core.Timberland

@Keep
open class Sdk {

  open fun scriptsToken(): String {
    error("scripts not provided in defaults")
  }

  open fun storageToken(): String {
    error("storage token not provided in default")
  }

  @Keep
  companion object {

    @JvmField
    val NONE: Sdk = object : Sdk() {}

    fun create(processor: Processor): Sdk = if (!processor.x86()) CoreSdk(logger = Timberland.logger()) else {
      Timberland.d("x86 emulator=${emulator()}")
      NONE
    }
  }
}
