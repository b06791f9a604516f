package unnamed

import com.lordalin.netcage.util.AppLogger as Log2

/**
 * Builds NetCage chain generations through [runner], attaches their jumps, checks them by
 * reading the rules back, and retires older generations or rolls back a failed one.
 */
class NetCageStagingChecker(private val runner: CommandOutputParser) {

    /**
     * Stages a new generation for [uids], attaches and verifies its jumps and then retires the
     * older generations. If any check fails, the staged generation is rolled back and the
     * reason is returned.
     */
    suspend fun checkUids(uids: Set<Int>): RootCommandPlan {
        // An empty set returns before any command runs, so nothing is staged, attached or retired.
        if (uids.isEmpty()) {
            return SingleUidResult("no UIDs to cage")
        }
        // The IPv4 generation, or the IPv6 one when IPv4 has none, decides the next chain index.
        val existing = collectRuleVersions()
        val index = NetcageIptables.nextChainIndex(existing[CageJump.IPV4] ?: existing[CageJump.IPV6])
        checkStaging(index, uids)
            ?.let { return rollbackRoot(index, it) }
        // Only a staged chain that holds all its rules gets its jump attached.
        checkJumps(index)
            ?.let { return rollbackRoot(index, it) }
        // The jump is read back from OUTPUT even after a successful insert, and a missing jump
        // also rolls the generation back.
        checkOutput(index)
            ?.let { return rollbackRoot(index, it) }
        // The new generation is attached and verified, so older ones can go.
        retireGeneration(existing, index)
        return MultipleUidResult(index, uids.size)
    }

    /**
     * Attaches the jump to the generation at [index] in each table. Returns the first failure,
     * or null when every jump was attached.
     */
    suspend fun checkJumps(index: Int): String? {
        // This stops at the first failing table. Tables already handled keep their jump, which the
        // caller's rollback removes.
        for (jump in CageJump.entries) {
            val result = runner.runCommands(
                listOf(NetcageIptables.insertOutputRule(jump, index)),
            )
            if (!result.isSuccess) {
                return "${jump.label()} jump could not be attached — ${result.message()}"
            }
        }
        return null
    }

    /**
     * Builds the generation's rules for [uids] in each table, lists the staged chain back and
     * checks that every expected rule appears in the listing. Returns the first failure, or
     * null when all tables pass.
     */
    suspend fun checkStaging(index: Int, uids: Set<Int>): String? {
        for (jump in CageJump.entries) {
            val built = runner.runCommands(NetcageIptables.buildUidRules(jump, index, uids))
            if (!built.isSuccess) {
                return "${jump.label()} staging build failed — ${built.message()}"
            }

            val listed = runner.runCommands(listOf(NetcageIptables.listChainRule(jump, index)))
            if (!listed.isSuccess) {
                return "${jump.label()} staging chain could not be listed — ${listed.message()}"
            }
            val expectedRuleArgs = NetcageIptables.buildUidRuleArgs(jump, index, uids)
            // This is a plain text match, so each expected rule's arguments must appear verbatim
            // in the listing output. For example, one absent rule out of three gives "missing 1 of
            // 3 rules".
            val missing = expectedRuleArgs.filter { !listed.output().contains(it) }
            if (missing.isNotEmpty()) {
                return "${jump.label()} staging chain is missing ${missing.size} of ${expectedRuleArgs.size} rules"
            }
        }

        return null
    }

    /**
     * Runs the cleanup rules for every table, then checks that each OUTPUT listing can be read
     * and no longer contains a NetCage jump.
     */
    suspend fun checkRulesListed(): Boolean {
        // Start from a clean slate so the subsequent OUTPUT listing is interpretable.
        for (jump in CageJump.entries) {
            // Cleanup results are ignored; only the OUTPUT listings below decide the result.
            runner.runCommands(NetcageIptables.buildCleanupRules(jump))
        }

        if (CageJump.entries.isEmpty()) return true

        for (jump in CageJump.entries) {
            val listed = runner.runCommands(listOf(NetcageIptables.listOutputRules(jump)))
            // A listing that cannot be read counts as not clean, just like a remaining jump.
            if (!listed.isSuccess || !NetcageIptables.containsNoJumpRule(listed.output())) {
                return false
            }
        }

        return true
    }

    /**
     * Returns whether any table's OUTPUT listing carries a NetCage generation.
     */
    suspend fun hasUnresolvedRules(): Boolean {
        // A table whose listing failed reads as null here, so it does not count as unresolved.
        return collectRuleVersions().any { (_, ruleVersion) -> ruleVersion != null }
    }

    /**
     * Reads the published generation's chain index out of each table's OUTPUT listing; null
     * where the listing failed or carries no generation.
     */
    suspend fun collectRuleVersions(): Map<CageJump, Int?> = buildMap {
        for (jump in CageJump.entries) {
            val listed = runner.runCommands(listOf(NetcageIptables.listOutputRules(jump)))
            // Null means either that the listing failed or that no generation was found; callers
            // cannot tell which.
            put(jump, if (listed.isSuccess) NetcageIptables.findChainIndex(listed.output()) else null)
        }
    }

    /**
     * Flushes the rules and removes the jump of each table's recorded generation, unless that
     * generation is [index]. Failures are only logged.
     */
    suspend fun retireGeneration(versions: Map<CageJump, Int?>, index: Int) {
        for (jump in CageJump.entries) {
            val ruleVersion = versions[jump] ?: continue
            // The chain that has just been verified has to keep carrying its rules.
            if (ruleVersion == index) continue

            val retire = listOf(NetcageIptables.removeJumpRule(jump, ruleVersion)) + NetcageIptables.flushRules(
                jump,
                ruleVersion,
            )
            // The flush and the jump removal for a table run together as one batch.
            val result = runner.runCommands(retire)
            if (!result.isSuccess) {
                // The new generation is already attached, so a retire failure does not change
                // checkUids' success result.
                Log2.logger.i("Could not retire %s generation %d: %s", jump.label(), ruleVersion, result.message())
            }
        }
    }

    /**
     * Flushes the rules and removes the jump of the generation at [index] in every table, then
     * reports [reason], noting when the cleanup itself failed.
     */
    suspend fun rollbackRoot(index: Int, reason: String): RootCommandPlan {
        Log2.logger.i("Root apply rolled back: %s", reason)
        var offendingTable = false
        for (jump in CageJump.entries) {
            val rollback = listOf(NetcageIptables.removeJumpRule(jump, index)) +
                NetcageIptables.flushRules(jump, index)
            // A failing table does not stop the loop, so the remaining tables are still rolled
            // back.
            val result = runner.runCommands(rollback)
            if (!result.isSuccess) {
                offendingTable = true
            }
        }

        if (offendingTable) {
            // A ForcedResult marks that the staged rules may still be present.
            return ForcedResult("$reason; and the staging rules could not be removed afterwards")
        }

        return SingleUidResult(reason)
    }

    /**
     * Reads each table's OUTPUT listing back and checks that it carries the jump to the
     * generation at [index].
     */
    suspend fun checkOutput(index: Int): String? {
        for (jump in CageJump.entries) {
            val listed = runner.runCommands(listOf(NetcageIptables.listOutputRules(jump)))
            if (!listed.isSuccess) {
                return "${jump.label()} OUTPUT could not be listed — ${listed.message()}"
            }
            if (!listed.output().contains(NetcageIptables.jumpRuleArgs(index))) {
                return "${jump.label()} OUTPUT does not carry the NetCage jump"
            }
        }

        return null
    }
}
