package app.focus2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusSectionManagerTest {
    private val manager = FocusSectionManager(null, LayoutDirection.Ltr, null)

    private fun info(name: String, timestamp: Long) = FocusRequesterInfo(FocusRequester(), name, timestamp)

    @Test
    fun registerTakesAnEmptySlotOrANewerEntryOfTheSameNameAndKeepsAFocusedOne() {
        manager.sectionAliases["menu"] = "home_menu"
        val first = info("a", 5)
        manager.registerSection("menu", first, false)
        manager.registerSection("menu", info("b", 9), false)
        assertSame(first, manager.activeSections["menu"])
        assertSame(first, manager.sections["home_menu"])

        val same = info("a", 5).also { manager.registerSection("menu", it, false) }
        assertSame(same, manager.activeSections["menu"])
        manager.registerSection("menu", info("a", 4), false)
        assertSame(same, manager.activeSections["menu"])

        val replacing = info("b", 1).also { manager.registerSection("menu", it, true) }
        assertSame(replacing, manager.activeSections["menu"])
        replacing.sectionInitialized = true
        manager.registerSection("menu", info("c", 2), true)
        assertSame(replacing, manager.activeSections["menu"])
    }

    @Test
    fun clearSectionDropsItsKeysAndTheActiveEntriesNotNewerThanIt() {
        for (key in listOf("home_a", "home_b", "help_a")) manager.sections[key] = info(key, 0)
        manager.activeSections["home"] = info("a", 3)
        manager.activeSections["home_sub"] = info("b", 20)
        manager.clearSection(NeighborSections("home", timestamp = 10))
        assertEquals(setOf("help_a"), manager.sections.keys)
        assertEquals(setOf("home_sub"), manager.activeSections.keys)
    }

    @Test
    fun movingByTypeFocusesTheNeighbourOnThatSide() {
        val left = info("left", 0).also { manager.sections["left"] = it }
        manager.focusSectionByType(NeighborSections("home", start = "left", timestamp = 0), SectionType.START, null)
        assertTrue(left.sectionInitialized)
    }
}
