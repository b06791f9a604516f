package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** NetcageIptables' commands against the iptables stand-in (stubs/bin first on PATH), run by sh. */
class NetcageIptablesTest {

    private fun sh(commands: List<String>): String {
        val process = ProcessBuilder("sh", "-c", commands.joinToString("\n")).redirectErrorStream(true).start()
        return process.inputStream.readBytes().decodeToString().also { process.waitFor() }
    }

    @Test
    fun aGenerationIsStagedAttachedFoundAndRetired() {
        EngineRig.iptablesState.delete()
        val table = CageJump.IPV4
        val listOutput = listOf(NetcageIptables.listOutputRules(table))
        val index = NetcageIptables.nextChainIndex(NetcageIptables.findChainIndex(sh(listOutput)))
        assertEquals(0, index)

        // Duplicate uids are dropped and the rest sorted; the listing carries every expected rule.
        sh(NetcageIptables.buildUidRules(table, index, listOf(10123, 10100, 10123)) + NetcageIptables.insertOutputRule(table, index))
        val staged = sh(listOf(NetcageIptables.listChainRule(table, index))).trim().lines()
        assertEquals(NetcageIptables.buildUidRuleArgs(table, index, setOf(10123, 10100)), staged)
        assertEquals("-A netcage_out_0 -m owner --uid-owner 10100 -j REJECT --reject-with icmp-port-unreachable", staged[1])
        assertEquals(index, NetcageIptables.findChainIndex(sh(listOutput)))
        assertEquals(1, NetcageIptables.nextChainIndex(index))

        // Cleanup removes the jump before the chain, and runs again on a clean table without failing.
        sh(NetcageIptables.buildCleanupRules(table))
        assertTrue(NetcageIptables.containsNoJumpRule(sh(listOutput)))
        assertFalse("netcage_out" in EngineRig.iptablesState.readText())
        assertEquals("", sh(NetcageIptables.buildCleanupRules(table) + "echo -n"))
    }
}
