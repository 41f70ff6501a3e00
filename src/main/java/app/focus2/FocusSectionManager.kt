/*
 * Tracks focus requesters for nested focus sections and moves focus between them. sections holds
 * items keyed by a section id, '_' and an item key, while activeSections holds, for each section
 * id, the item that currently stands for that section. registerSection and focusKeyInSection write
 * activeSections and then let linkAlias mirror the entry under an alias. focusSectionByType
 * resolves a target id by walking sub-sections, and clearSection drops a section's entries.
 */
package app.focus2

import app.processing.l0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.q6_2
import app.device.ErrorMessage
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import app.log.Logger2
import app.files.MessageSupplier
import s1.l_2
import numeric.s_2

class FocusSectionManager(
    initialBounds: l_2?,
    layoutDirection: LayoutDirection,
    rule: FocusRule?
) {
    /**
     * SectionFocusLambda compares this with each registered item key; the matching item takes
     * focus once, after which initialized stays true.
     */
    var initialSection: String? = null
    var initialized: Boolean = false
    val sections = LinkedHashMap<String, FocusRequesterInfo>()
    val isRtl = mutableStateOf(layoutDirection == LayoutDirection.Rtl)
    val rulesState: MutableState<FocusRule?> = mutableStateOf(rule)

    init {
        // The created state is not kept.
        mutableStateOf(initialBounds)
    }

    val activeSections = LinkedHashMap<String, FocusRequesterInfo>()
    /**
     * Maps a section id to a second key, under which linkAlias also stores whatever becomes active
     * for that id.
     */
    val sectionAliases = LinkedHashMap<String, String>()

    fun clearSection(section: NeighborSections?) {
        val sectionId = if (section != null) a4_2.z(section) else return
        val prefix = "${sectionId}_"
        val sectionKeys = sections.keys
        val removedSectionCacheKeys = ArrayList<String>()
        // Keys are collected first and removed in a second loop, since removing from a
        // LinkedHashMap while iterating its keys throws ConcurrentModificationException.
        for (key in sectionKeys) {
            if (s_2.G0(key, prefix, false)) {
                removedSectionCacheKeys.add(key)
            }
        }
        for (key in removedSectionCacheKeys) {
            sections.remove(key)
        }
        // Active entries are tested against the id without the trailing '_' that the item keys
        // use.
        val activeAliasKeys = activeSections.keys
        val removedAliasKeys = ArrayList<String>()
        for (key in activeAliasKeys) {
            if (s_2.G0(key, sectionId, false)) {
                removedAliasKeys.add(key)
            }
        }
        val removedAliasCount = Ref.IntRef()
        for (key in removedAliasKeys) {
            val oldAlias = activeSections[key]
            // Only entries not newer than the section are removed.
            if (oldAlias == null || oldAlias.timestamp > section.timestamp) {
                // A missing or newer entry is kept and warned about: an entry stamped 12 survives
                // clearing a section stamped 10, while one stamped 10 or less is removed.
                val logger = SectionsBuilder.logger
                logger.warn(null, io.ktor.websocket.c_2(23, key, section))
                logger.warn(null, io.ktor.websocket.c_2(24, oldAlias, section))
                continue
            }
            Logger2.verbose(
                SectionsBuilder.logger,
                SectionLogMessage(key, oldAlias, 0)
            )
            activeSections.remove(key)
            removedAliasCount.element++
        }
        Logger2.verbose(
            SectionsBuilder.logger,
            l0_2(
                sectionId,
                removedSectionCacheKeys,
                removedAliasCount,
                14
            )
        )
        removedSectionCacheKeys.size
    }

    fun focusSectionByKey(section: NeighborSections, key: String) {
        focusKeyInSection(a4_2.z(section), key)
    }

    fun focusSectionByType(
        section: NeighborSections,
        sectionType: SectionType,
        key: String?
    ) {
        val sectionIds = ArrayList<String>()
        var currentSection: NeighborSections? = section
        var targetSectionId = ""
        // Walks down into sub-sections as long as they name a target.
        while (currentSection != null) {
            val sectionId = currentSection.self
            val previousSection = currentSection.subSection
            val targetPair =
                when (sectionType.ordinal) {
                    0 -> Pair(
                        sectionId,
                        previousSection?.self
                    )
                    1 -> Pair(
                        currentSection.start,
                        previousSection?.start
                    )
                    2 -> Pair(
                        currentSection.end,
                        previousSection?.end
                    )
                    3 -> Pair(
                        currentSection.up,
                        previousSection?.up
                    )
                    4 -> Pair(
                        currentSection.down,
                        previousSection?.down
                    )
                    else -> throw q6_2(0)
                }
            val targetIdForSection = targetPair.first
            val targetIdForSubsection = targetPair.second
            if (targetIdForSection == null && targetIdForSubsection == null) {
                break
            }
            // A sub-section's target wins and the walk descends. Example for up: section A has up
            // 'x' and a sub-section B with up 'y' and no sub-section of its own. A.self is
            // recorded, then B yields only its own 'y', so the resolved id is A.self followed by
            // '_y'.
            if (targetIdForSubsection != null) {
                sectionIds.add(sectionId)
                currentSection = previousSection
                targetSectionId = targetIdForSubsection
                continue
            }
            if (targetIdForSection != null) {
                targetSectionId = targetIdForSection
            }
            currentSection = null
        }
        val joinedAncestors = if (sectionIds.isEmpty()) {
            ""
        } else {
            sectionIds.joinToString("_")
        }
        // An empty target leaves just the joined ancestor ids, and an empty result skips both
        // focus branches below.
        val resolvedSectionId = when {
            targetSectionId.length > 0 ->
                if (joinedAncestors.length > 0) "${joinedAncestors}_${targetSectionId}" else targetSectionId
            else -> joinedAncestors
        }
        // With no key, the section's active item is tried first, then an item stored under the
        // plain id.
        if (resolvedSectionId.length > 0 && (key == null || key.length == 0)) {
            val requester = activeSections[resolvedSectionId] ?: sections[resolvedSectionId]
            Logger2.verbose(
                SectionsBuilder.logger,
                SectionLogMessage(resolvedSectionId, requester, 1)
            )
            if (requester != null) {
                // A failing request is logged, not rethrown, and leaves the flag unset.
                try {
                    requester.requester.requestFocus()
                    requester.sectionInitialized = true
                } catch (exception: Exception) {
                    Logger2.error(
                        SectionsBuilder.logger,
                        l0_2(resolvedSectionId, requester, exception, 12)
                    )
                }
            } else {
                SectionsBuilder.logger.warn(
                    null,
                    MessageSupplier(resolvedSectionId, 22)
                )
            }
        }
        if (resolvedSectionId.length > 0 && key != null && key.length != 0) {
            focusKeyInSection(resolvedSectionId, key)
        }
    }

    fun focusKeyInSection(
        sectionId: String,
        key: String
    ) {
        // This is the same form that makeSectionKey builds, so items registered by
        // SectionFocusLambda are found here.
        val sectionKey = "${sectionId}_$key"
        val requester = sections[sectionKey]
        if (requester != null) {
            try {
                requester.requester.requestFocus()
                requester.sectionInitialized = true
                Logger2.verbose(
                    SectionsBuilder.logger,
                    FocusLogMessage(
                        sectionId,
                        sectionKey,
                        requester,
                        1
                    )
                )
                // Only after a successful request does the item become active for the section and
                // reach its alias; an exception leaves both maps unchanged.
                activeSections[sectionId] = requester
                linkAlias(sectionId, requester)
                return
            } catch (exception: Exception) {
                Logger2.error(
                    SectionsBuilder.logger,
                    ErrorMessage(sectionKey, exception, 6)
                )
                return
            }
        }
        Logger2.verbose(SectionsBuilder.logger, MessageSupplier(sectionKey, 27))
    }

    fun linkAlias(
        sectionId: String,
        info: FocusRequesterInfo
    ) {
        // When an alias exists, the same info object is stored under it in both maps, so focusing
        // by alias reaches this requester.
        val alias = sectionAliases[sectionId]
        if (alias != null) {
            FocusLogMessage(
                sectionId,
                alias,
                info,
                0
            ).let { message ->
                Logger2.verbose(
                    SectionsBuilder.logger,
                    message
                )
            }
            sections[alias] = info
            val aliasInfo = info
            activeSections[alias] = aliasInfo
        }
    }

    fun registerSection(
        sectionId: String,
        requesterInfo: FocusRequesterInfo,
        replace: Boolean
    ) {
        val existingInfo = activeSections[sectionId]
        // && binds tighter than ||, so the newcomer wins when nothing is active, when replace is
        // set and the entry never took focus, or when both share a name and the entry is not
        // newer. Example: an entry named 'a_k' stamped 10 yields to 'a_k' stamped 12 but not to
        // one stamped 8.
        if (existingInfo == null ||
            replace &&
            !existingInfo.sectionInitialized ||
            existingInfo.name == requesterInfo.name &&
            existingInfo.timestamp <= requesterInfo.timestamp
        ) {
            Logger2.verbose(
                SectionsBuilder.logger,
                l0_2(
                    sectionId,
                    requesterInfo,
                    existingInfo,
                    13
                )
            )
            // A true flag moves to the newcomer, so a later replace request cannot displace a
            // section that already took focus.
            if (existingInfo != null && existingInfo.sectionInitialized) {
                requesterInfo.sectionInitialized = true
            }
            activeSections[sectionId] = requesterInfo
            linkAlias(sectionId, requesterInfo)
        }
    }

    companion object {
        @JvmStatic
        fun makeSectionKey(key: String, section: NeighborSections): String {
            return "${a4_2.z(section)}_$key"
        }
    }
}
