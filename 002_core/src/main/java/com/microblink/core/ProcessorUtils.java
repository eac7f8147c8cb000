package com.microblink.core;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Utility class for identifying the processor and its features - can be used to select appropriate native
 * libraries for the processor. CPU features are tested once and the result is stored in a static field.
 */

@Keep
public final class ProcessorUtils {

    /**
     * If ARM v7 processor does not support NEON, any compatibility testing using this class will return false, so
     * this is true by default.
     */
    private static final boolean NEON_REQUIRED = true;

    /**
     * Evaluated once, at class initialization. Processors other than ARMv7 always count as
     * compatible.
     */
    private static final boolean sProcessorCompatible = !isArm7Processor() || hasNeon();

    // prevent instantiating
    private ProcessorUtils() {

    }

    /**
     * Test whether current processor supports running native libraries compiled for the processor used in the device
     * (this will return true for all processors that are not ARMv7).
     *
     * @return true if native libraries for the processor in current device are supported, false otherwise
     */
    public static boolean isProcessorCompatible() {
        return sProcessorCompatible;
    }

    /**
     * Test if CPU is ARMv7 processor.
     * @return true if processor support armeabi-v7a ABI
     */
    public static boolean isArm7Processor() {
        return Build.CPU_ABI.equals("armeabi-v7a");
    }

    //this method should be called only from static initialization block to make sure it is called just once
    private static boolean hasNeon() {
        File cpuinfo = new File("/proc/cpuinfo");
        // If /proc/cpuinfo is missing or cannot be read, NEON is assumed present. False comes only
        // from a full read with no line containing "neon".
        if(cpuinfo.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String line;
                while ((line = br.readLine()) != null) {
                    // Case-sensitive substring match anywhere in the line.
                    if (line.contains("neon")) {
                        br.close();
                        return true;
                    }
                }
                br.close();
            } catch (IOException e) {
                return true;
            }

            return false;
        }
        return true;
    }

}
