/*
 * Drives license and trial access state by calling backend operations (activation, status fetch,
 * trial start, token refresh) and turning their results into AccessSnapshot values saved through
 * snapshotStore. activate and trialStatus seed a snapshot. revalidate branches on the stored
 * snapshot's kind. Its failures flow into reenroll, applyFailureMode or markUnverifiable, and each
 * of those saves an adjusted copy of the prior snapshot. proactiveRefresh decides whether
 * revalidate runs at all. All day values are whole UTC epoch days from currentEpochDay, so
 * lastValidationEpochDay and maxEpochDaySeen compare directly against that count.
 */
package unnamed

import com.welrevio.core.backendclient.AccessSnapshot
import com.welrevio.core.backendclient.LicenseStatusResponse
import com.welrevio.core.backendclient.ReenrollReason
import androidx.datastore.preferences.core.edit

// 용도: 라이선스 검증 오케스트레이터(activate→검증→저장)
class LicenseValidator(
    val backend: LicenseRepository,
    val snapshotStore: SnapshotStore,
    settings: AppSettings,
    val logger: Logger2
) {
    val stateHolder = StateHolder()
    /**
     * currentEpochDay is the only reader of clock in this class.
     */
    val clock: () -> Long = System::currentTimeMillis
    val snapshotFlow = MappedFlow(MappedFlow(snapshotStore.dataStore.data, 1, snapshotStore), 0, this)
    val config = settings.config

    // 활성화 성공 시 스냅샷을 시드하고 라이선스 상태를 조회해 저장.
    suspend fun activate(code: String): ActivationOutcome {
        // The backend result is returned unchanged whatever happens below; only a success writes a
        // snapshot.
        val actResult = backend.activate(code)
        when (actResult) {
            // 상태 조회 실패 시 실패 사유는 lastFailure 에 기록.
            is ActivationSuccess -> {
                // Both day fields start at the device's current day, so even if the status fetch
                // fails, the saved snapshot counts as validated today.
                val tokenEpochDay = currentEpochDay()
                val seedSnapshot = AccessSnapshot(kind = LicenseType.LICENSE, maxEpochDaySeen = tokenEpochDay, lastValidationEpochDay = tokenEpochDay)
                val statusResult = backend.fetchLicenseStatus()
                val snapshot = when (statusResult) {
                    is FetchOk -> snapshotFromResponse(statusResult.status, seedSnapshot, statusResult.serverTimeMillis)
                    is FetchErr -> {
                        // A failed status fetch does not undo activation: the seed is still saved,
                        // carrying the failure text in lastFailure.
                        val fetchReason = statusResult.error.describe()
                        seedSnapshot.copy(lastFailure = fetchReason)
                    }
                }
                snapshotStore.save(snapshot)
            }
            is ActivationFailed -> {
                // On activation failure nothing is saved, and any existing snapshot stays as it
                // was.
                val failReason = actResult.error.describe()
                "activate: $failReason"
            }
        }
        return actResult
    }

    // 기기 시계로 maxEpochDaySeen 단조 전진
    suspend fun bumpMaxEpochDay() {
        val today = currentEpochDay()
        var snapshot = snapshotStore.load()
        // A seed is created only when a token exists; with neither a snapshot nor a token, nothing
        // is written.
        if (snapshot == null && backend.hasStoredToken()) {
            // 토큰은 있는데 스냅샷이 없으면 시드 스냅샷 저장
            snapshot = AccessSnapshot(kind = LicenseType.LICENSE, maxEpochDaySeen = today, lastValidationEpochDay = today)
            snapshotStore.save(snapshot)
        }
        // The value only moves forward. If the stored day is 19800 and the clock reads 19795,
        // nothing is saved. Right after seeding, today equals the stored day, so no second write
        // happens.
        if (snapshot != null && today > snapshot.maxEpochDaySeen) {
            snapshotStore.save(snapshot.copy(maxEpochDaySeen = today))
        }
    }

    suspend fun syncTokens() {
        // Clears every preference in the session store first, then in the snapshot store.
        backend.sessionStore.dataStore.edit { it.clear() }
        snapshotStore.dataStore.edit { it.clear() }
    }

    // Status DTO → snapshot fields
    fun snapshotFromResponse(status: LicenseStatusResponse, prior: AccessSnapshot, serverTimeMillis: Long?): AccessSnapshot {
        val today = currentEpochDay()
        // 서버 시각이 있으면 이를 lastValidation 기준으로 사용, 없으면 기기 시계로 폴백.
        val serverEpochDay = if (serverTimeMillis != null) serverTimeMillis / 86_400_000 else today
        // Either the state string or the boolean flag is enough to mark the license revoked.
        val revoked = status.state == "revoked" || status.revoked
        val expired = status.state == "expired"
        // 만료 상태면 daysRemaining 0
        val daysRemaining = if (expired) 0 else status.daysRemaining
        // When both revoked and expired apply, revoked wins the reason.
        val reason = when { revoked -> "license_revoked"; expired -> "license_expired"; else -> null }
        // Takes the later of the device day and the server day. For example, device 19674 and
        // server 19675 give 19675.
        val nextMaxEpochDaySeen = maxOf(today, serverEpochDay)
        // These arguments are positional, so reordering AccessSnapshot's constructor parameters
        // would silently change which fields receive which values.
        return prior.copy(LicenseType.LICENSE, status.plan, daysRemaining, serverEpochDay, nextMaxEpochDaySeen, revoked, serverTimeMillis, reason, null, null)
    }

    // 재등록: 저장된 라이선스 코드로 다시 활성화하고 상태를 갱신
    suspend fun reenroll(prior: AccessSnapshot, code: ErrorCode): RevalidateResult {
        val storedCode = backend.sessionStore.loadLicense()
        // Without a stored code, no backend call is made: NO_CODE is saved on the prior snapshot
        // and returned.
        if (storedCode == null) {
            val triggerId = code.code // diagnostic: which trigger contributed
            val r5Reason = ReenrollReason.NO_CODE
            "reenroll: no stored license code → manual (trigger=$triggerId)"
            val reenrollSnap = prior.copy(reenrollReason = r5Reason)
            snapshotStore.save(reenrollSnap)
            return ReenrollFailure(r5Reason)
        }
        val activateResult = backend.activate(storedCode)
        return when (activateResult) {
            is ActivationSuccess -> {
                val statusResult = backend.fetchLicenseStatus()
                val merged: AccessSnapshot = when (statusResult) {
                    is FetchOk -> snapshotFromResponse(statusResult.status, prior, statusResult.serverTimeMillis)
                    is FetchErr -> prior.copy(reenrollReason = null, lastFailure = statusResult.error.describe())
                }
                // reenrollReason is cleared even when the status fetch failed, and the result is
                // still ReenrollSuccess once activation worked.
                val saved = merged.copy(reenrollReason = null)
                snapshotStore.save(saved)
                val triggerId = code.code
                "reenroll: tokens re-issued (trigger=$triggerId)"
                ReenrollSuccess
            }
            is ActivationFailed -> {
                val failure = activateResult.error
                val failureReason = failure.describe()
                "reenroll: $failureReason"
                // FailureMode marks the snapshot expired or revoked. ErrorCode records a reenroll
                // refusal. ErrorMessage only records lastFailure and blocks.
                when (failure) {
                    is FailureMode -> applyFailureMode(prior, failure)
                    is ErrorCode -> {
                        // Only the exact code "device_quota_exceeded" maps to QUOTA; every other
                        // error code maps to REFUSED.
                        val errorReason = if (failure.code == "device_quota_exceeded") ReenrollReason.QUOTA else ReenrollReason.REFUSED
                        val refusedSnapshot = prior.copy(reenrollReason = errorReason)
                        snapshotStore.save(refusedSnapshot)
                        ReenrollFailure(errorReason)
                    }
                    is ErrorMessage -> markUnverifiable(prior, failure.message)
                }
            }
        }
    }

    // 스냅샷 종류별 재검증: 체험판은 체험 상태 재확인, 라이선스는 상태 조회.
    suspend fun revalidate(): RevalidateResult {
        // Without a stored snapshot, the result is Blocked("no_snapshot") and no backend call is
        // made.
        val snapshot = snapshotStore.load() ?: return Blocked("no_snapshot")
        val outcome = when (snapshot.kind) {
            // maxEpochDaySeen 단조 전진 + 체험 상태 재확인.
            LicenseType.TRIAL -> {
                // A trial is rechecked by calling startTrial again. On success, plan, days and
                // validation day are rewritten, and all revoke and failure markers are cleared.
                when (val trialResult = backend.startTrial()) {
                    is Trial -> {
                        val trialToday = currentEpochDay()
                        // A clock set backwards never lowers the stored value: stored 19800 with
                        // today 19795 keeps 19800.
                        val trialNext = maxOf(snapshot.maxEpochDaySeen, trialToday)
                        snapshotStore.save(snapshot.copy(kind = LicenseType.TRIAL, plan = trialResult.plan, daysRemainingAtValidation = trialResult.daysRemaining, maxEpochDaySeen = trialNext, lastValidationEpochDay = trialToday, revoked = false, verdictCode = null, reenrollReason = null, lastFailure = null))
                        "revalidate: trial ${trialResult.state}"
                        RevalidateSuccess
                    }
                    TrialIpLimited -> markUnverifiable(snapshot, "trial_ip_limit")
                    TrialNotConfigured -> markUnverifiable(snapshot, "not_configured")
                    TrialUnreachable -> markUnverifiable(snapshot, "trial_unreachable")
                }
            }
            // NONE is blocked locally with no network call.
            LicenseType.NONE -> Blocked("no_access")
            LicenseType.LICENSE -> {
                when (val statusResult = backend.fetchLicenseStatus()) {
                    is FetchOk -> {
                        val newSnapshot = snapshotFromResponse(statusResult.status, snapshot, statusResult.serverTimeMillis)
                        snapshotStore.save(newSnapshot)
                        val state = statusResult.status.state
                        val timeTrusted = statusResult.serverTimeMillis != null
                        "revalidate: verified (state=$state, serverTime=$timeTrusted)"
                        RevalidateSuccess
                    }
                    is FetchErr -> {
                        val fetchError = statusResult.error
                        "revalidate: ${fetchError.describe()}"
                        // An ErrorCode from the status fetch triggers reenroll, which reactivates
                        // with the stored license code.
                        when (fetchError) {
                            is FailureMode -> applyFailureMode(snapshot, fetchError)
                            is ErrorCode -> reenroll(snapshot, fetchError)
                            is ErrorMessage -> markUnverifiable(snapshot, fetchError.message)
                        }
                    }
                }
            }
        }
        return outcome
    }

    // 라이선스면 토큰을 선제 갱신하고, 필요할 때만 재검증.
    suspend fun proactiveRefresh(): RevalidateResult? {
        // A null return means no revalidation was run.
        val snapshot = snapshotStore.load() ?: return null
        if (snapshot.kind == LicenseType.NONE) return null
        if (snapshot.kind == LicenseType.LICENSE) {
            // The refresh result does not change the flow; on any outcome, the checks below still
            // run.
            val r = backend.refreshToken()
            when (r) {
                is RefreshFailed -> {
                    val reason = r.error.describe()
                    "proactive refresh: $reason"
                }
                Refreshed, RefreshSkipped, NoSession -> {}
            }
        }
        // 마지막 검증일이 오늘 이전이거나 재등록 사유가 남아 있으면 재검증.
        if (snapshot.lastValidationEpochDay < currentEpochDay() || snapshot.reenrollReason != null) return revalidate()
        // LICENSE 인데 저장된 토큰이 없으면 재검증.
        if (snapshot.kind == LicenseType.LICENSE && !backend.hasStoredToken()) return revalidate()
        // Reached only when validation already happened today, no reenroll reason is pending, and,
        // for a license, a token is stored.
        return null // 재검증 없음
    }

    // 체험판 시작 — 성공 시 체험판 스냅샷 시드.
    suspend fun trialStatus(): TrialStatus {
        // On success this replaces any existing snapshot with a fresh trial one, so a previous
        // maxEpochDaySeen is not carried over.
        val trialResult = backend.startTrial()
        return when (trialResult) {
            is Trial -> {
                val trialEpochDay = currentEpochDay()
                snapshotStore.save(AccessSnapshot(kind = LicenseType.TRIAL, plan = trialResult.plan, daysRemainingAtValidation = trialResult.daysRemaining, maxEpochDaySeen = trialEpochDay, lastValidationEpochDay = trialEpochDay))
                // An expired trial is still saved as a TRIAL snapshot; only the returned status
                // differs.
                val trialKind = if (trialResult.state == "expired") TrialStatus.EXPIRED else TrialStatus.STARTED
                trialKind
            }
            TrialIpLimited -> TrialStatus.IP_LIMITED
            TrialUnreachable -> TrialStatus.UNREACHABLE
            TrialNotConfigured -> TrialStatus.NOT_CONFIGURED
        }
    }

    /**
     * Any time within the same UTC day maps to the same number, so 00:00 and 23:59 UTC share one
     * epoch day.
     */
    fun currentEpochDay(): Long = clock() / 86_400_000 // 밀리초 → epochDay (하루 = 86_400_000 ms)

    // 검증 불가 사유를 lastFailure 에 기록(바뀐 경우에만 저장)하고 Blocked 반환 — 로컬 모드는 계속.
    suspend fun markUnverifiable(prior: AccessSnapshot, reason: String): Blocked {
        "revalidate: unverifiable:$reason (local mode continues)"
        // The snapshot is written only when the reason changes. Blocked is returned either way.
        if (prior.lastFailure != reason) snapshotStore.save(prior.copy(lastFailure = reason))
        return Blocked(reason)
    }

    // 실패 모드를 스냅샷에 반영: 만료면 daysRemaining 0, 그 외에는 revoked 로 표시.
    suspend fun applyFailureMode(prior: AccessSnapshot, r: FailureMode): FailureResult {
        // EXPIRED leaves revoked untouched and only zeroes the remaining days. Any other kind sets
        // revoked = true. Both paths clear reenrollReason and lastFailure.
        val snapshot = when (r.kind) {
            // 만료: daysRemaining 0, 사유는 verdictCode 에 기록.
            FailureModeKind.EXPIRED -> prior.copy(daysRemainingAtValidation = 0, verdictCode = r.reason, reenrollReason = null, lastFailure = null)
            else -> prior.copy(revoked = true, verdictCode = r.reason, reenrollReason = null, lastFailure = null)
        }
        snapshotStore.save(snapshot)
        // The failure's kind and reason pass through unchanged to the caller.
        return FailureResult(r.kind, r.reason)
    }
}
