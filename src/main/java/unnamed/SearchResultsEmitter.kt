/*
 * Builds one list-screen state from eight upstream values and emits it to a flow collector. emit
 * unpacks the positional array, keeps the local source's apps that are not in hiddenPackages, and
 * scores each one against the normalized query with matchScore, dropping those that do not match.
 * Survivors become ItemData built from the cage cache, the exclusion set and the query's
 * overrides. They are then narrowed by the selected source filter and sorted by score, then by the
 * configured sort order. The same pass derives the source, limit, offered filters, sort orders,
 * account prompt and selected-app detail. viewModel is read only for resources to format
 * durations.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppFilter as SourceFilter
import unnamed.AppListUiState as SearchResults

class SearchResultsEmitter(private val viewModel: AppListViewModel) {

    /**
     * values must hold at least eight entries whose positions match the casts below; a short array
     * throws ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun emit(collector: FlowCollector<SearchResults>, values: Array<Any?>) {
        val source = values[0] as SourceKind
        val cache = values[1] as List<CagedApp>
        val config = values[2] as AppSettings
        val limit = values[3] as ResultLimit
        val excluded = values[4] as ExcludedApps
        val query = values[5] as SearchQuery
        val filter = values[6] as FilterState
        val accounts = values[7] as DeviceStatus

        val resources = viewModel.resources
        val installedSet = config.hiddenPackages
        val filterCounts = filter.categoryCounts
        val now = System.currentTimeMillis()
        // Unknown and remote sources contribute no apps, so the item list is empty for them.
        val apps = (source as? LocalSource)?.apps ?: emptyList()
        val candidates = apps.filter { it.packageName !in installedSet }
        val cacheMap = cache.associateBy { it.packageName }
        // Keeps only letters and digits, lowercased, so "Fire-Fox 2" becomes "firefox2".
        val normalizedQuery = buildString(query.text.length) {
            for (c in query.text) {
                if (c.isLetterOrDigit()) {
                    append(c.lowercaseChar())
                }
            }
        }
        val excludedIds = excluded.ids
        // Taken from every candidate, not just query matches, so category filters stay offered
        // while a search narrows the list.
        val allCategories = candidates.map { it.category }.toSet()

        // mapNotNull drops every app for which matchScore returns null.
        val rankedItems = candidates.mapNotNull { app ->
            val pkg = app.packageName
            val label = app.label
            // Lowercased runs of letters and digits in the label
            val lowerWords = ArrayList<String>()
            val word = StringBuilder()
            for (c in label) {
                if (c.isLetterOrDigit()) {
                    word.append(c.lowercaseChar())
                } else if (word.isNotEmpty()) {
                    lowerWords.add(word.toString())
                    word.setLength(0)
                }
            }
            // Flushes the last word, which no trailing separator ended; "Google Maps" yields words
            // google and maps.
            if (word.isNotEmpty()) {
                lowerWords.add(word.toString())
            }
            val normalizedLabel = PaddingModifiers.normalize(label)
            // Initials of the label words, for example "gm" for google and maps, used by the
            // acronym tier of matchScore.
            val wordStarts = lowerWords.map { it.first() }.joinToString("")
            val normalizedPkg = PaddingModifiers.normalize(pkg)

            val score = matchScore(normalizedQuery, normalizedLabel, wordStarts, normalizedPkg, lowerWords)
            score?.let {
                val cacheEntry = cacheMap[pkg]
                // An override in the query wins over the cached isManuallyCaged flag; with neither
                // present the app is not starred.
                val starred = query.starredOverrides[pkg] ?: (cacheEntry?.isManuallyCaged ?: false)
                val isCaged = pkg in excludedIds
                // Starring cancels exclusion, so only caged, unstarred apps are marked excluded.
                val isExcluded = isCaged && !starred
                val categoryCount = filterCounts[pkg]
                // Apps with no cache entry get 0, which puts them last under RECENTLY_CAGED.
                val lastCheck = cacheEntry?.cagedAt ?: 0L
                // A day pass that has already expired gives null. Otherwise the remaining
                // milliseconds are formatted, for example 90000 when it ends 90 seconds from now.
                val duration = cacheEntry?.dayPassUntil?.takeIf { it > now }?.let { exp ->
                    DurationFormatter.format(resources, exp - now)
                }
                // No cache entry means both networks are allowed; an entry with both flags false
                // means NONE.
                val networkPolicy = when {
                    cacheEntry == null -> NetworkPolicy.BOTH
                    cacheEntry.wifiAllowed -> if (cacheEntry.mobileAllowed) NetworkPolicy.BOTH else NetworkPolicy.WIFI_ONLY
                    cacheEntry.mobileAllowed -> NetworkPolicy.MOBILE_ONLY
                    else -> NetworkPolicy.NONE
                }
                val isSystem = app.isSystemApp

                val itemData = ItemData(
                    packageName = pkg,
                    label = label,
                    starred = starred,
                    category = app.category,
                    iconStyle = config.iconStyle,
                    categoryCount = categoryCount,
                    excluded = isExcluded,
                    cached = isCaged,
                    systemApp = isSystem,
                    lastCheck = lastCheck,
                    suspendDuration = duration,
                    networkPolicy = networkPolicy
                )
                RankedItem(it, itemData)
            }
        }

        // An unrecognized stored sort name falls back to CAGED_FIRST.
        val sortOrder = SortOrder.entries.firstOrNull { it.name == config.sortOrder } ?: SortOrder.CAGED_FIRST
        val sortStates = filter.usage
        val appsMap = candidates.associateBy { it.packageName }
        val basicComparator: Comparator<ItemData> = when (sortOrder) {
            SortOrder.CAGED_FIRST -> compareByDescending { it.starred }
            // Reversed ascending order shows the most recently checked apps first.
            SortOrder.RECENTLY_CAGED -> compareBy<ItemData> { it.lastCheck }.reversed()
            SortOrder.CATEGORY -> compareBy { appsMap[it.packageName]?.category?.ordinal }
            SortOrder.NAME -> compareBy(Comparator<String> { first, second ->
                first.compareTo(second, ignoreCase = true)
            }) { it.label }
            // Apps without a usage figure count as 0 and sink to the bottom.
            SortOrder.DATA_USAGE_7_DAYS -> compareByDescending { sortStates[it.packageName] ?: 0L }
        }

        // Keep only the items that pass the selected source filter
        val visibleItems = rankedItems.filter { ranked ->
            val item = ranked.item
            val selectedFilter = query.selectedFilter
            // Any filter not named here is treated as a category filter. One whose category is
            // null matches nothing.
            when (selectedFilter) {
                SourceFilter.ALL -> true
                SourceFilter.CAGED -> item.cached
                SourceFilter.USER -> !item.systemApp
                SourceFilter.SYSTEM -> item.systemApp
                SourceFilter.WIFI_ONLY -> {
                    val cacheEntry = cacheMap[item.packageName]
                    cacheEntry != null && cacheEntry.wifiAllowed && !cacheEntry.mobileAllowed
                }
                SourceFilter.MOBILE_ONLY -> {
                    val cacheEntry = cacheMap[item.packageName]
                    cacheEntry != null && cacheEntry.mobileAllowed && !cacheEntry.wifiAllowed
                }
                else -> {
                    val category = selectedFilter.category
                    category != null && item.category == category
                }
            }
        }

        // Score is the primary key and the chosen sort order only breaks ties. sortedWith is
        // stable, so items equal on both keys keep their candidate order.
        val tiebreaker = compareByDescending<RankedItem> { it.score }
            .thenComparing({ it.item }, basicComparator)
        val sortedItems = visibleItems.sortedWith(tiebreaker).map { it.item }

        val source2 = when (source) {
            UnknownSource -> ResultSource.Unknown
            is LocalSource -> ResultSource.Local
            is RemoteSource -> ResultSource.Remote(source.description())
        }

        val limit2 = when (limit) {
            is ActiveLimit -> LimitCount(limit.count())
            is ListResultLimit -> LimitCounts(limit.done.size, limit.total.size)
            is PausedLimit -> {
                // Remaining pause time is until minus the current time in milliseconds.
                val remaining = limit.until - now
                TimedLimit(DurationFormatter.format(resources, remaining))
            }

            NoLimit -> LimitNone
            DisabledLimit -> LimitDisabled
            is FailedLimit -> LimitFailure(limit.reason)
            ClearedEvent -> LimitCleared
        }

        // These three settings feed masterEnabled, hapticsEnabled and defaultDayPassMinutes below.
        val cached = config.enabled
        val stale = config.hapticsEnabled
        val refreshing = config.defaultDayPassMinutes

        // ALL, CAGED and USER are always offered. SYSTEM is offered only when system apps are
        // shown. WIFI_ONLY and MOBILE_ONLY appear only if some cache entry allows exactly that one
        // network. A category filter appears when its category, other than OTHER, occurs among the
        // candidates.
        val sourceFilterSet = buildSet {
            add(SourceFilter.ALL)
            add(SourceFilter.CAGED)
            add(SourceFilter.USER)
            if (config.showSystemApps) {
                add(SourceFilter.SYSTEM)
            }
            if (cache.any { it.wifiAllowed && !it.mobileAllowed }) {
                add(SourceFilter.WIFI_ONLY)
            }
            if (cache.any { it.mobileAllowed && !it.wifiAllowed }) {
                add(SourceFilter.MOBILE_ONLY)
            }
            SourceFilter.values().forEach { f ->
                f.category?.let { cat ->
                    if (cat != AppCategory.OTHER && cat in allCategories) {
                        add(f)
                    }
                }
            }
        }

        val allSortOrders = SortOrder.ALL_ORDERS
        // The seven-day data-usage order is offered only when showAllRanges is set.
        val sortOrders = if (!filter.showAllRanges) {
            allSortOrders - SortOrder.DATA_USAGE_7_DAYS
        } else {
            allSortOrders
        }

        val accountsSnapshot = accounts.pendingSteps()
        val lastRefresh = config.setupReminderSnoozedUntil
        val refreshedPkgs = config.setupReminderSnoozedSteps
        // The prompt is hidden when nothing is pending, or while a snooze is still running and the
        // snoozed steps cover every pending step. For example, pending {A, B} with only A snoozed
        // still shows both A and B. An empty result becomes null rather than an empty
        // AccountFilter.
        val accountFilter = when {
            accountsSnapshot.isEmpty() -> emptySet()
            lastRefresh != null && now < lastRefresh && refreshedPkgs.containsAll(accountsSnapshot) -> emptySet()
            else -> accountsSnapshot
        }.takeIf { !it.isEmpty() }?.let {
            AccountFilter(it.toList())
        }

        val showAccountHeader = config.syncEnabled
        val selectedPackage = query.selectedPackage
        // Null when nothing is selected or the selected package is not among the candidates.
        // Unlike list items, starred here reads only the cache entry and ignores query overrides.
        val detailState = selectedPackage?.let { selectedPkg ->
            candidates.firstOrNull { it.packageName == selectedPkg }?.let { app ->
                val pkg = app.packageName
                val cacheEntry = cacheMap[pkg]
                val starred = cacheEntry?.isManuallyCaged ?: false
                val isCaged = pkg in excludedIds
                val currentFilter = config.iconStyle
                val categoryCount = filterCounts[pkg]
                val isFavorite = pkg in installedSet
                val hasExclusion = isCaged && !starred
                // Both networks default to allowed without a cache entry, matching
                // NetworkPolicy.BOTH in the list.
                val wifiAllowed = cacheEntry?.wifiAllowed ?: true
                val mobileAllowed = cacheEntry?.mobileAllowed ?: true
                val expiresAt = cacheEntry?.dayPassUntil
                val suspendDuration = expiresAt?.takeIf { it > now }?.let { exp ->
                    DurationFormatter.format(resources, exp - now)
                }
                // A missing cache entry or note yields an empty string.
                val notes = cacheEntry?.note ?: ""
                val selectedAccounts = query.accountsByPackage[pkg] ?: emptyList()
                val isPinned = config.pinnedPackages.contains(pkg)
                val schedule = filter.schedules[pkg]
                val showAllRanges = filter.showAllRanges

                AppDetailState(
                    app,
                    currentFilter,
                    categoryCount,
                    isFavorite,
                    starred,
                    hasExclusion,
                    isCaged,
                    wifiAllowed,
                    mobileAllowed,
                    expiresAt,
                    suspendDuration,
                    notes,
                    selectedAccounts,
                    isPinned,
                    schedule,
                    showAllRanges
                )
            }
        }

        val result = SearchResults(
            source = source2,
            items = sortedItems,
            query = query.text,
            filter = query.selectedFilter,
            sortOrder = sortOrder,
            limitInfo = limit2,
            masterEnabled = cached,
            hapticsEnabled = stale,
            defaultDayPassMinutes = refreshing,
            selectedDetail = detailState,
            sourceFilterSet = sourceFilterSet,
            sortOrders = sortOrders,
            accountFilter = accountFilter,
            showAccountHeader = showAccountHeader
        )
        // Each call emits exactly one state.
        collector.emit(result)
    }

    /**
     * Scores how well [query] matches an app; higher is better, null means no match.
     */
    private fun matchScore(
        query: String,
        label: String,
        wordStarts: String,
        pkg: String,
        words: List<String>
    ): Int? {
        // Tiers are checked in order and the first hit wins: label prefix 100, substring of a
        // label word 80, substring of the whole label 60, substring of the word initials 40,
        // in-order subsequence of the label 20, package prefix 10. An empty query scores 100 for
        // every app. With words google and maps, the query "map" scores 80.
        return when {
            query.isEmpty() || label.startsWith(query) -> 100
            words.any { it.contains(query) } -> 80
            label.contains(query) -> 60
            wordStarts.contains(query) -> 40
            else -> {
                // The query is non-empty here, because the first branch catches the empty case, so
                // query[index] is in range. The length check returns before index can pass the
                // end.
                var index = 0
                for (c in label) {
                    if (c == query[index]) {
                        index++
                    }
                    if (index == query.length) {
                        return 20
                    }
                }
                // The package prefix is tried only after every label-based tier fails.
                if (pkg.startsWith(query)) 10 else null
            }
        }
    }
}
