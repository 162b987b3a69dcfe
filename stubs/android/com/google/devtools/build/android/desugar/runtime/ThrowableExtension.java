/*
 * Stand-in for ThrowableExtension of desugar's runtime (Bazel's desugar tool adds it to apps whose
 * code was desugared for old Android versions; it is not a library one can depend on). Here it only
 * prints the stack trace, as Throwable.printStackTrace does.
 */
package com.google.devtools.build.android.desugar.runtime;

/**
 * Static helpers the desugared code calls instead of the Throwable methods.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /**
     * Prints the throwable and its stack trace to the standard error stream.
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
