/*
 * Four static helpers with no shared state. Two ask the UMP SDK whether ads may be requested for
 * the given context. The other two turn a Kotlin class object into its Java class and wrap an
 * element serializer for arrays.
 */
package consent;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import serial.Serializer;
import serializers.ArraySerializer;

/** Consent checks over the UMP consent information, and two helpers of the serializer lookup. */
public final class ConsentChecker {
    /** True when ads may be requested: consent obtained or not required. */
    public static boolean isConsentGiven(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /**
     * Alias of isConsentGiven, so both always give the same answer.
     */
    public static boolean hasConsent(Context context) {
        return isConsentGiven(context);
    }

    /**
     * Returns the Java Class behind a KClass; for example, String::class gives java.lang.String.
     */
    public static Class<?> javaClassOf(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    /**
     * Builds a new ArraySerializer from the two arguments on every call; nothing is cached.
     */
    public static Serializer<?> arraySerializer(KClass<Object> componentType, Serializer<?> elementSerializer) {
        return new ArraySerializer(componentType, elementSerializer);
    }
}
