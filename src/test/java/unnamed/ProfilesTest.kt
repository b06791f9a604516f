/*
 * Exercises the Profiles screen from launch and checks the results in the database, the manual
 * cage and the VPN builder's shadow. Each test resets the engine rig with the master switch on and
 * installs the sample apps; createWork then builds the one profile the tests work on. The helpers
 * read state afresh on each call, so until can poll them while the app works.
 */
package unnamed

import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.EngineRig.graph

/** Profiles from the start: create from the picked apps, activate by adding and by replacing, rename, edit apps, duplicate, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN, shadows = [ShadowVpnBuilder::class])
class ProfilesTest {
    /**
     * Set by createWork, and read by until and every click, so createWork must run before either.
     */
    private lateinit var activity: MainActivity

    private val chatAndMail = setOf("com.example.chat", "com.example.mail")

    @Before
    fun setUp() {
        EngineRig.reset(AppSettings(enabled = true))
        StartHarness.installSampleApps()
    }

    /**
     * Binds StartHarness.until to this test's activity.
     */
    private fun until(what: String, check: () -> Boolean) = StartHarness.until(activity, what, check)

    /**
     * Keys join name and id with '#', so two profiles of the same name stay distinct after
     * Duplicate; each value is that profile's member set.
     */
    private fun profiles(): Map<String, Set<String>> = runBlocking {
        RuleRepository(graph.database.get()).observeAll().first()
    }.associate { it.name + "#" + it.id to it.members.toSet() }

    /**
     * Rows that are not manually caged are left out of the set.
     */
    private fun caged(): Set<String> = runBlocking { graph.database.get().cagedAppDao().getAll() }
        .filter { it.isManuallyCaged }.mapTo(HashSet()) { it.packageName }

    /**
     * Null while the shadow holds no established tunnel; otherwise the packages the VPN builder
     * was given.
     */
    private fun tunnel(): Set<String>? = ShadowVpnBuilder.established?.toSet()

    /** Opens Profiles from the launcher and creates "Work" of Chat and Mail. */
    private fun createWork() {
        activity = StartHarness.launch().get()
        assertTrue(click(activity, "Profiles"))
        // The list must be on screen before its button can be clicked.
        until("the profiles") { screen(activity).contains("Create from selection") }
        assertTrue(click(activity, "Create from selection"))
        assertTrue(type(activity, "Work"))
        // Waiting for Puzzle Quest shows that the picker has loaded its apps after the name was
        // typed.
        until("the apps to pick") { screen(activity).contains("Puzzle Quest") }
        assertTrue(click(activity, "Chat"))
        assertTrue(click(activity, "Mail"))
        assertTrue(click(activity, "Save"))
        // The card counts the members, so "2 apps" confirms that both picks were saved.
        until("the card") { screen(activity).contains("Work\n") && screen(activity).contains("2 apps") }
        assertEquals(listOf(chatAndMail), profiles().values.toList())
    }

    @Test
    fun profileOfTwoAppsActivatesByAddingThenByReplacing() {
        // The game is caged by hand before the profile exists, so adding can be told apart from
        // replacing.
        EngineRig.cage("com.example.game")
        createWork()

        // Adding cages the profile's apps besides the caged game; the VPN admits all three.
        assertTrue(click(activity, "Options for Work"))
        assertTrue(click(activity, "Activate (add)"))
        // The cage expected after adding: the profile's two apps plus the game caged earlier.
        val all = chatAndMail + "com.example.game"
        until("the added cage") { caged() == all && tunnel() == all }
        until("the active profile") { screen(activity).contains("Active profile: Work") }

        // Replacing leaves only the profile's apps caged, and the plan follows.
        assertTrue(click(activity, "Activate (replace)"))
        // Replacing drops the game, which is not a member, from both the stored cage and the
        // tunnel.
        until("the replaced cage") { caged() == chatAndMail && tunnel() == chatAndMail }
    }

    @Test
    fun renameEditAppsDuplicateAndDelete() {
        createWork()

        assertTrue(click(activity, "Options for Work"))
        assertTrue(click(activity, "Rename"))
        assertTrue(type(activity, "Office"))
        assertTrue(click(activity, "Save"))
        // The id stays while the name changes, so the key is checked by its prefix.
        until("the new name") { profiles().keys.single().startsWith("Office#") && screen(activity).contains("Office\n") }

        // Edit apps starts from the members: Mail is dropped, Puzzle Quest picked.
        assertTrue(click(activity, "Options for Office"))
        assertTrue(click(activity, "Edit apps"))
        // Mail is a member, so clicking it unpicks it; Puzzle Quest is not, so clicking it picks
        // it.
        assertTrue(click(activity, "Mail"))
        assertTrue(click(activity, "Puzzle Quest"))
        assertTrue(click(activity, "Save"))
        val edited = setOf("com.example.chat", "com.example.game")
        until("the edited apps") { profiles().values.single() == edited }

        assertTrue(click(activity, "Options for Office"))
        assertTrue(click(activity, "Duplicate"))
        // Duplicate adds a second profile; the next check shows that it has the same name and
        // members.
        until("the copy") { profiles().size == 2 }
        assertTrue(profiles().all { it.key.startsWith("Office#") && it.value == edited })

        // Deleting the first card leaves the copy, with its members.
        val copy = profiles().keys.maxOf { it.substringAfter('#').toLong() }
        assertTrue(click(activity, "Options for Office"))
        assertTrue(click(activity, "Delete"))
        until("the deletion") { profiles().keys == setOf("Office#$copy") }
        assertEquals(edited, profiles().values.single())
        // Nothing was activated: the cage is as it was.
        assertEquals(emptySet<String>(), caged())
    }
}
