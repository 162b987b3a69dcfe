package com.rensalio.stamp.providers.applemusic.api.models.getplaylists;

/**
 * The type of Attributes.description. Nothing reads it, so it has no fields.
 */
public class Description {
}
