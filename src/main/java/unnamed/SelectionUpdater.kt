/*
 * Follows one selected item across layout passes. Each round waits for a Main pass and then a
 * Final pass. The loop ends once every item is finished, an item is consumed or lies outside the
 * bounds (widened by centerOffset), an item is consumed in the Final pass, or the selected item is
 * lost with no pressed replacement. Otherwise it moves the selection to a pressed item, or points
 * the target at the current copy of the selected item.
 */
package unnamed

class SelectionUpdater(
    private val selectedRef: JobHolder,
    private val targetRef: JobHolder
) : suspend (MeasuringScope) -> Unit {

    override suspend fun invoke(scope: MeasuringScope) {
        // Set to 1 by any stop condition but tested only at the top of the loop, so a round always
        // finishes, including its Final wait and the selection update.
        var changedFlag = 0

        while (changedFlag == 0) {
            val check = scope.awaitLayoutPass(LayoutPass.Main)
            var allFinished = true
            for (item in check.items) {
                if (!Results.isFinished(item)) {
                    allFinished = false
                    break
                }
            }
            if (allFinished) changedFlag = 1
            for (item in check.items) {
                if (item.isConsumed() || Results.isOutside(item, scope.scope.boundsSize, scope.centerOffset())) {
                    changedFlag = 1
                    break
                }
            }

            val finalCheck = scope.awaitLayoutPass(LayoutPass.Final)
            for (item in finalCheck.items) {
                if (item.isConsumed()) {
                    changedFlag = 1
                    break
                }
            }
            // selectedRef.element must already hold a Placeable, because the cast throws
            // otherwise.
            val same = ChannelGateSession.hasLost(check, (selectedRef.element as Placeable).id)
            if (same) {
                // Switch to the first pressed item of the main pass, or stop when there is none.
                var pick: Placeable? = null
                for (item in check.items) {
                    if (item.pressed) {
                        pick = item
                        break
                    }
                }
                if (pick != null) {
                    selectedRef.element = pick
                    targetRef.element = pick
                } else {
                    changedFlag = 1
                }
            } else {
                // When the item is not lost, the target becomes the Main-pass item with the
                // selected id, or null if none matches.
                var pick: Placeable? = null
                for (item in check.items) {
                    if (ItemIds.equal(item.id, (selectedRef.element as Placeable).id)) {
                        pick = item
                        break
                    }
                }
                targetRef.element = pick
            }
        }
    }
}
