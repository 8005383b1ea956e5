/*
 * Returns CastMember's single $serializer instance, the same one that serializer() returns.
 */
package com.welrevio.data.repository;

import kotlinx.serialization.KSerializer;

public final class CastMemberCompanion {
    public final KSerializer serializer() {
        return CastMember.$serializer.INSTANCE;
    }
}
