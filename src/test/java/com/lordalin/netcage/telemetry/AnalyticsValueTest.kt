/*
 * Checks that AnalyticsValue.Token.of accepts only exact entries of its vocabulary, with case
 * mattering. A rejected value is logged only while the isDebug hook answers true.
 */
package com.lordalin.netcage.telemetry

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsValueTest {

    @After
    fun resetHook() {
        // isDebug is global state, so it goes back to false after each test.
        AnalyticsValue.Token.isDebug = { false }
    }

    @Test
    fun tokensComeOnlyFromTheVocabularyAndMissesAreReportedInDebug() {
        assertEquals("cage_up", AnalyticsValue.Token.of("cage_up")?.value)
        assertNull(AnalyticsValue.Token.of("Cage_Up"))
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("Cage_Up") })

        AnalyticsValue.Token.isDebug = { true }
        assertNull(AnalyticsValue.Token.of("user@example.com"))
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("'user@example.com' is not in the bounded vocabulary") })
    }
}
