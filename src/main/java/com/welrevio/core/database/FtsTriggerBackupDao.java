/*
 * Declares the backup store of name and sql pairs: read all rows, count them, clear them and
 * upsert a batch, each returning through its completion argument.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.ea4;
import unnamed.md0;

public interface FtsTriggerBackupDao {
    Object all(md0<? super List<FtsTriggerBackupEntity>> $completion);

    Object clear(md0<? super ea4> $completion);

    Object count(md0<? super Integer> $completion);

    Object upsertAll(List<FtsTriggerBackupEntity> rows, md0<? super ea4> $completion);
}
