/*
 * Stands in for Realm's io.realm.annotations.PrimaryKey (Realm itself cannot run here: its native
 * core is not available). Marks SessionRealm.sessionId; the stand-in keeps no schema, so the key
 * is neither indexed nor checked for uniqueness.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key field of a model class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
