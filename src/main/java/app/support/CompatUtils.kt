/*
 * Groups helpers in a companion object that Java callers reach as statics, plus a few small
 * interface overrides on the instance side. The helpers cover Android attribute id arrays, hex and
 * character tests, byte-range checks, collection copying, JSON parsing, animator timing and a
 * two-pass chain routine. Each parsing helper first requires c1.a_2.l to be non-null.
 * applyChainConstraints walks each chain head's widgets only once, storing links, counters and
 * weights on the head and marking it with q. On every call it then turns those stored values into
 * calls on the system argument. Shared mutable state sits in the three var fields of the companion
 * and in the fields that the chain walk writes onto heads and widgets.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

import androidx.appcompat.widget.w0_2

import cn.leancloud.k_2
import cn.leancloud.w_2

import com.example.dragon20230901.R
import com.google.android.material.behavior.SwipeDismissBehavior

import d5.u

import e3.l_2

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Arrays
import java.util.TreeMap
import java.util.regex.Pattern

import w4.a0_2
import w4.d0_2

class CompatUtils : u3.c, u, l_2, w4.b_2 {

    constructor()

    constructor(variant: Int)

    /**
     * Both clamps leave their values inside 0 to 1, so e becomes 0.1 and f becomes 0.6, and c is
     * set to 0.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        behavior.e = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.f = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.c = 0
    }

    override fun a(call: d0_2?, response: a0_2) {
    }

    /**
     * The cast to cn.leancloud.n_2 throws ClassCastException for a source of any other type, and a
     * null source also fails that non-null cast. The result is cast to k_2 in the same way.
     */
    override fun apply(source: Any?): Any? {
        return w_2.d(source as cn.leancloud.n_2, k_2::class.java) as k_2
    }

    /**
     * Each call builds a new, empty TreeMap, so no map is shared between callers. It uses natural
     * ordering, so every key put in it must be comparable with the others.
     */
    override fun d(): Any {
        return TreeMap<Any, Any>()
    }

    fun applyPosition(x: Float, y: Float, target: w2.l_2?) {
        throw NullPointerException()
    }

    companion object {

        /**
         * These three vars are plain mutable statics shared by every caller. instance starts null,
         * lastTimestamp starts at 0 and canStartGame starts true.
         */
        @JvmField
        var instance: CompatUtils? = null

        @JvmField
        var lastTimestamp = 0L

        @JvmField
        var canStartGame = true

        /**
         * In each array that mixes them, platform ids from android.R.attr are listed before the
         * app's own R.attr ids. Where the same name exists in both, as with theme in ViewAttrs or
         * alpha and lStar in ColorStateListItemAttrs, the two ids are separate entries.
         */
        @JvmField
        val ActionBarAttrs = intArrayOf(
            R.attr.background,
            R.attr.backgroundSplit,
            R.attr.backgroundStacked,
            R.attr.contentInsetEnd,
            R.attr.contentInsetEndWithActions,
            R.attr.contentInsetLeft,
            R.attr.contentInsetRight,
            R.attr.contentInsetStart,
            R.attr.contentInsetStartWithNavigation,
            R.attr.customNavigationLayout,
            R.attr.displayOptions,
            R.attr.divider,
            R.attr.elevation,
            R.attr.height,
            R.attr.hideOnContentScroll,
            R.attr.homeAsUpIndicator,
            R.attr.homeLayout,
            R.attr.icon,
            R.attr.indeterminateProgressStyle,
            R.attr.itemPadding,
            R.attr.logo,
            R.attr.navigationMode,
            R.attr.popupTheme,
            R.attr.progressBarPadding,
            R.attr.progressBarStyle,
            R.attr.subtitle,
            R.attr.subtitleTextStyle,
            R.attr.title,
            R.attr.titleTextStyle
        )

        @JvmField
        val LayoutGravityAttrs = intArrayOf(android.R.attr.layout_gravity)

        @JvmField
        val MinWidthAttrs = intArrayOf(android.R.attr.minWidth)

        @JvmField
        val ActionModeAttrs = intArrayOf(
            R.attr.background,
            R.attr.backgroundSplit,
            R.attr.closeItemLayout,
            R.attr.height,
            R.attr.subtitleTextStyle,
            R.attr.titleTextStyle
        )

        @JvmField
        val AlertDialogAttrs = intArrayOf(
            android.R.attr.layout,
            R.attr.buttonIconDimen,
            R.attr.buttonPanelSideLayout,
            R.attr.listItemLayout,
            R.attr.listLayout,
            R.attr.multiChoiceItemLayout,
            R.attr.showTitle,
            R.attr.singleChoiceItemLayout
        )

        @JvmField
        val AppCompatImageViewAttrs = intArrayOf(
            android.R.attr.src,
            R.attr.srcCompat,
            R.attr.tint,
            R.attr.tintMode
        )

        @JvmField
        val AppCompatSeekBarAttrs = intArrayOf(
            android.R.attr.thumb,
            R.attr.tickMark,
            R.attr.tickMarkTint,
            R.attr.tickMarkTintMode
        )

        @JvmField
        val AppCompatTextHelperAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawableLeft,
            android.R.attr.drawableRight,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd
        )

        @JvmField
        val AppCompatTextViewAttrs = intArrayOf(
            android.R.attr.textAppearance,
            R.attr.autoSizeMaxTextSize,
            R.attr.autoSizeMinTextSize,
            R.attr.autoSizePresetSizes,
            R.attr.autoSizeStepGranularity,
            R.attr.autoSizeTextType,
            R.attr.drawableBottomCompat,
            R.attr.drawableEndCompat,
            R.attr.drawableLeftCompat,
            R.attr.drawableRightCompat,
            R.attr.drawableStartCompat,
            R.attr.drawableTint,
            R.attr.drawableTintMode,
            R.attr.drawableTopCompat,
            R.attr.emojiCompatEnabled,
            R.attr.firstBaselineToTopHeight,
            R.attr.fontFamily,
            R.attr.fontVariationSettings,
            R.attr.lastBaselineToBottomHeight,
            R.attr.lineHeight,
            R.attr.textAllCaps,
            R.attr.textLocale
        )

        @JvmField
        val AppCompatThemeAttrs: IntArray = intArrayOf(
            android.R.attr.windowIsFloating,
            android.R.attr.windowAnimationStyle,
            R.attr.actionBarDivider,
            R.attr.actionBarItemBackground,
            R.attr.actionBarPopupTheme,
            R.attr.actionBarSize,
            R.attr.actionBarSplitStyle,
            R.attr.actionBarStyle,
            R.attr.actionBarTabBarStyle,
            R.attr.actionBarTabStyle,
            R.attr.actionBarTabTextStyle,
            R.attr.actionBarTheme,
            R.attr.actionBarWidgetTheme,
            R.attr.actionButtonStyle,
            R.attr.actionDropDownStyle,
            R.attr.actionMenuTextAppearance,
            R.attr.actionMenuTextColor,
            R.attr.actionModeBackground,
            R.attr.actionModeCloseButtonStyle,
            R.attr.actionModeCloseContentDescription,
            R.attr.actionModeCloseDrawable,
            R.attr.actionModeCopyDrawable,
            R.attr.actionModeCutDrawable,
            R.attr.actionModeFindDrawable,
            R.attr.actionModePasteDrawable,
            R.attr.actionModePopupWindowStyle,
            R.attr.actionModeSelectAllDrawable,
            R.attr.actionModeShareDrawable,
            R.attr.actionModeSplitBackground,
            R.attr.actionModeStyle,
            R.attr.actionModeTheme,
            R.attr.actionModeWebSearchDrawable,
            R.attr.actionOverflowButtonStyle,
            R.attr.actionOverflowMenuStyle,
            R.attr.activityChooserViewStyle,
            R.attr.alertDialogButtonGroupStyle,
            R.attr.alertDialogCenterButtons,
            R.attr.alertDialogStyle,
            R.attr.alertDialogTheme,
            R.attr.autoCompleteTextViewStyle,
            R.attr.borderlessButtonStyle,
            R.attr.buttonBarButtonStyle,
            R.attr.buttonBarNegativeButtonStyle,
            R.attr.buttonBarNeutralButtonStyle,
            R.attr.buttonBarPositiveButtonStyle,
            R.attr.buttonBarStyle,
            R.attr.buttonStyle,
            R.attr.buttonStyleSmall,
            R.attr.checkboxStyle,
            R.attr.checkedTextViewStyle,
            R.attr.colorAccent,
            R.attr.colorBackgroundFloating,
            R.attr.colorButtonNormal,
            R.attr.colorControlActivated,
            R.attr.colorControlHighlight,
            R.attr.colorControlNormal,
            R.attr.colorError,
            R.attr.colorPrimary,
            R.attr.colorPrimaryDark,
            R.attr.colorSwitchThumbNormal,
            R.attr.controlBackground,
            R.attr.dialogCornerRadius,
            R.attr.dialogPreferredPadding,
            R.attr.dialogTheme,
            R.attr.dividerHorizontal,
            R.attr.dividerVertical,
            R.attr.dropDownListViewStyle,
            R.attr.dropdownListPreferredItemHeight,
            R.attr.editTextBackground,
            R.attr.editTextColor,
            R.attr.editTextStyle,
            R.attr.homeAsUpIndicator,
            R.attr.imageButtonStyle,
            R.attr.listChoiceBackgroundIndicator,
            R.attr.listChoiceIndicatorMultipleAnimated,
            R.attr.listChoiceIndicatorSingleAnimated,
            R.attr.listDividerAlertDialog,
            R.attr.listMenuViewStyle,
            R.attr.listPopupWindowStyle,
            R.attr.listPreferredItemHeight,
            R.attr.listPreferredItemHeightLarge,
            R.attr.listPreferredItemHeightSmall,
            R.attr.listPreferredItemPaddingEnd,
            R.attr.listPreferredItemPaddingLeft,
            R.attr.listPreferredItemPaddingRight,
            R.attr.listPreferredItemPaddingStart,
            R.attr.panelBackground,
            R.attr.panelMenuListTheme,
            R.attr.panelMenuListWidth,
            R.attr.popupMenuStyle,
            R.attr.popupWindowStyle,
            R.attr.radioButtonStyle,
            R.attr.ratingBarStyle,
            R.attr.ratingBarStyleIndicator,
            R.attr.ratingBarStyleSmall,
            R.attr.searchViewStyle,
            R.attr.seekBarStyle,
            R.attr.selectableItemBackground,
            R.attr.selectableItemBackgroundBorderless,
            R.attr.spinnerDropDownItemStyle,
            R.attr.spinnerStyle,
            R.attr.switchStyle,
            R.attr.textAppearanceLargePopupMenu,
            R.attr.textAppearanceListItem,
            R.attr.textAppearanceListItemSecondary,
            R.attr.textAppearanceListItemSmall,
            R.attr.textAppearancePopupMenuHeader,
            R.attr.textAppearanceSearchResultSubtitle,
            R.attr.textAppearanceSearchResultTitle,
            R.attr.textAppearanceSmallPopupMenu,
            R.attr.textColorAlertDialogListItem,
            R.attr.textColorSearchUrl,
            R.attr.toolbarNavigationButtonStyle,
            R.attr.toolbarStyle,
            R.attr.tooltipForegroundColor,
            R.attr.tooltipFrameBackground,
            R.attr.viewInflaterClass,
            R.attr.windowActionBar,
            R.attr.windowActionBarOverlay,
            R.attr.windowActionModeOverlay,
            R.attr.windowFixedHeightMajor,
            R.attr.windowFixedHeightMinor,
            R.attr.windowFixedWidthMajor,
            R.attr.windowFixedWidthMinor,
            R.attr.windowMinWidthMajor,
            R.attr.windowMinWidthMinor,
            R.attr.windowNoTitle
        )

        @JvmField
        val ButtonBarLayoutAttrs = intArrayOf(R.attr.allowStacking)

        @JvmField
        val CheckedTextViewAttrs = intArrayOf(
            android.R.attr.checkMark,
            R.attr.checkMarkCompat,
            R.attr.checkMarkTint,
            R.attr.checkMarkTintMode
        )

        @JvmField
        val CompoundButtonAttrs = intArrayOf(
            android.R.attr.button,
            R.attr.buttonCompat,
            R.attr.buttonTint,
            R.attr.buttonTintMode
        )

        @JvmField
        val LinearLayoutCompatAttrs = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.orientation,
            android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum,
            R.attr.divider,
            R.attr.dividerPadding,
            R.attr.measureWithLargestChild,
            R.attr.showDividers
        )

        @JvmField
        val ListPopupWindowAttrs = intArrayOf(
            android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset
        )

        @JvmField
        val MenuGroupAttrs = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior
        )

        @JvmField
        val MenuItemAttrs = intArrayOf(
            android.R.attr.icon,
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.checked,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.title,
            android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut,
            android.R.attr.checkable,
            android.R.attr.onClick,
            R.attr.actionLayout,
            R.attr.actionProviderClass,
            R.attr.actionViewClass,
            R.attr.alphabeticModifiers,
            R.attr.contentDescription,
            R.attr.iconTint,
            R.attr.iconTintMode,
            R.attr.numericModifiers,
            R.attr.showAsAction,
            R.attr.tooltipText
        )

        @JvmField
        val MenuViewAttrs = intArrayOf(
            android.R.attr.windowAnimationStyle,
            android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider,
            android.R.attr.verticalDivider,
            android.R.attr.headerBackground,
            android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha,
            R.attr.preserveIconSpacing,
            R.attr.subMenuArrow
        )

        @JvmField
        val PopupWindowAttrs = intArrayOf(
            android.R.attr.popupBackground,
            android.R.attr.popupAnimationStyle,
            R.attr.overlapAnchor
        )

        @JvmField
        val AlertDialogLayoutAttrs = intArrayOf(
            R.attr.paddingBottomNoButtons,
            R.attr.paddingTopNoTitle
        )

        @JvmField
        val SearchViewAttrs = intArrayOf(
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            R.attr.closeIcon,
            R.attr.commitIcon,
            R.attr.defaultQueryHint,
            R.attr.goIcon,
            R.attr.iconifiedByDefault,
            R.attr.layout,
            R.attr.queryBackground,
            R.attr.queryHint,
            R.attr.searchHintIcon,
            R.attr.searchIcon,
            R.attr.submitBackground,
            R.attr.suggestionRowLayout,
            R.attr.voiceIcon
        )

        @JvmField
        val SpinnerAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.popupBackground,
            android.R.attr.prompt,
            android.R.attr.dropDownWidth,
            R.attr.popupTheme
        )

        @JvmField
        val TextAppearanceAttrs = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            R.attr.fontFamily,
            R.attr.fontVariationSettings,
            R.attr.textAllCaps,
            R.attr.textLocale
        )

        @JvmField
        val ToolbarAttrs = intArrayOf(
            android.R.attr.gravity,
            android.R.attr.minHeight,
            R.attr.buttonGravity,
            R.attr.collapseContentDescription,
            R.attr.collapseIcon,
            R.attr.contentInsetEnd,
            R.attr.contentInsetEndWithActions,
            R.attr.contentInsetLeft,
            R.attr.contentInsetRight,
            R.attr.contentInsetStart,
            R.attr.contentInsetStartWithNavigation,
            R.attr.logo,
            R.attr.logoDescription,
            R.attr.maxButtonHeight,
            R.attr.menu,
            R.attr.navigationContentDescription,
            R.attr.navigationIcon,
            R.attr.popupTheme,
            R.attr.subtitle,
            R.attr.subtitleTextAppearance,
            R.attr.subtitleTextColor,
            R.attr.title,
            R.attr.titleMargin,
            R.attr.titleMarginBottom,
            R.attr.titleMarginEnd,
            R.attr.titleMarginStart,
            R.attr.titleMarginTop,
            R.attr.titleMargins,
            R.attr.titleTextAppearance,
            R.attr.titleTextColor
        )

        @JvmField
        val ViewAttrs = intArrayOf(
            android.R.attr.theme,
            android.R.attr.focusable,
            R.attr.paddingEnd,
            R.attr.paddingStart,
            R.attr.theme
        )

        @JvmField
        val ViewBackgroundHelperAttrs = intArrayOf(
            android.R.attr.background,
            R.attr.backgroundTint,
            R.attr.backgroundTintMode
        )

        @JvmField
        val ViewStubAttrs = intArrayOf(
            android.R.attr.id,
            android.R.attr.layout,
            android.R.attr.inflatedId
        )

        /**
         * The digits are lowercase, and the index of each digit is its value, so HEX_DIGITS[11] is
         * 'b'. decodeHexDigit('b') gives 11 back, so the two match.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
        )

        @JvmField
        val TagAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val NameTagAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.tag)

        /**
         * These are zero-length arrays, so one instance can be handed to any number of callers
         * without copying.
         */
        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val RecyclerViewAttrs = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        )

        /**
         * collectionToArray returns this same instance for every empty input, so every empty
         * result from it is this one object.
         */
        @JvmField
        val EMPTY_RESULT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val ColorStateListItemAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        )

        @JvmField
        val FontFamilyAttrs = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        val FontFamilyFontAttrs = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        )

        /**
         * Either letter case works, so 'b' and 'B' both give 11 and '7' gives 7. Any character
         * outside 0-9, a-f and A-F throws IllegalArgumentException, and the message names that
         * character.
         */
        @JvmStatic
        fun decodeHexDigit(c: Char): Int {
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        /**
         * Collects the widgets of every chain of the given orientation (once per chain head)
         * and adds the chain's equations to the solver.
         */
        @JvmStatic
        fun applyChainConstraints(
            container: o.e_2,
            system: m.d_2,
            widgets: ArrayList<o.d_2>?,
            orientation: Int
        ) {
            // Orientation 0 uses the B0 count with the E0 array and anchors 0 and 1. Any other
            // value uses C0 with D0 and anchors 2 and 3. offset picks the begin anchor S[offset],
            // and the end anchor is S[offset + 1].
            val chainsSize: Int
            val chains: Array<o.b_2>
            val offset: Int
            if (orientation == 0) {
                chainsSize = container.B0
                chains = container.E0
                offset = 0
            } else {
                chainsSize = container.C0
                chains = container.D0
                offset = 2
            }
            // Only the first chainsSize entries of chains are visited, and any entries past that
            // count are ignored.
            for (chainIndex in 0 until chainsSize) {
                val chainHead = chains[chainIndex]
                val first: o.d_2 = chainHead.a
                // The walk below runs only once per chain head, because q is set right after it
                // whatever happens; later calls reuse the links and counters already stored on chainHead
                // and only add the equations again.
                if (!chainHead.q) {
                    // The walk uses the orientation stored on the head in l, not the orientation
                    // argument. Its anchor pair is l times 2, so anchors 2 and 3 are used when l
                    // is 1.
                    val chainOrientation = chainHead.l
                    val anchorIndex = chainOrientation * 2
                    // widget and previous start on the same widget, so the first step sets no p0
                    // link. After that, each step links the previous widget forward to the current
                    // one.
                    var widget: o.d_2 = first
                    var previous: o.d_2 = widget
                    var done = false
                    while (!done) {
                        // i counts every widget walked, including those with j0 == 8. j counts
                        // only the match widgets. Because of this, applyFixedEquality in the spread
                        // branches below holds only when every widget in the chain is a match
                        // widget and none has j0 == 8.
                        chainHead.i++
                        widget.p0[chainOrientation] = null
                        widget.o0[chainOrientation] = null
                        val visibility = widget.j0
                        val anchors = widget.S
                        // Widgets with j0 == 8 are still linked through p0 below, but they never
                        // become b, d or a match widget. For this reason the spread loops further
                        // down skip them by following p0.
                        if (visibility != 8) {
                            widget.h(chainOrientation)
                            anchors[anchorIndex].d()
                            anchors[anchorIndex + 1].d()
                            anchors[anchorIndex].d()
                            anchors[anchorIndex + 1].d()
                            // b is set to the first widget with j0 != 8, and d to the last one.
                            // Both are set together, so d is non-null whenever b is. The `!!` in
                            // the spread-inside branch below relies on this.
                            if (chainHead.b == null) {
                                chainHead.b = widget
                            }
                            chainHead.d = widget
                            val behaviour = widget.V[chainOrientation]
                            // A widget counts as a match widget only when V is 3 and u is 0, 3 or
                            // 2. Each one adds one to j, and its n0 weight is added to k only when
                            // positive. Weights 2, 1 and -1 give j = 3 and k = 3.
                            if (behaviour == 3) {
                                val matchType = widget.u[chainOrientation]
                                if (matchType == 0 || matchType == 3 || matchType == 2) {
                                    chainHead.j++
                                    val weight = widget.n0[chainOrientation]
                                    if (weight > 0.0f) {
                                        chainHead.k += weight
                                    }
                                    // The first two tests repeat what already holds at this point,
                                    // so only u of 0 or 3 decides. Widgets with u == 2 are counted
                                    // in j and k but never enter h. A weight of exactly 0 sets o,
                                    // not n.
                                    if (widget.j0 != 8 && behaviour == 3 && (matchType == 0 || matchType == 3)) {
                                        if (weight < 0.0f) {
                                            chainHead.n = true
                                        } else {
                                            chainHead.o = true
                                        }
                                        // h is created on first use. It stays null when no widget
                                        // qualifies, and the weight step in the second pass is
                                        // then skipped.
                                        if (chainHead.h == null) {
                                            chainHead.h = ArrayList()
                                        }
                                        chainHead.h.add(widget)
                                    }
                                    // f and g track the first and the latest match widget,
                                    // including those with u == 2. o0 links each match widget to
                                    // the next match widget found.
                                    if (chainHead.f == null) {
                                        chainHead.f = widget
                                    }
                                    val lastMatch = chainHead.g
                                    if (lastMatch != null) {
                                        lastMatch.o0[chainOrientation] = widget
                                    }
                                    chainHead.g = widget
                                }
                            }
                        }
                        if (previous !== widget) {
                            previous.p0[chainOrientation] = widget
                        }
                        // The next widget counts only when the link goes both ways: this widget's
                        // end must reach the candidate, and the candidate's begin must point back
                        // to this widget. A one-way link ends the chain here, and that widget
                        // becomes c after the walk.
                        val nextAnchor = anchors[anchorIndex + 1].f
                        var next: o.d_2? = null
                        if (nextAnchor != null) {
                            val candidate: o.d_2 = nextAnchor.d
                            val backAnchor = candidate.S[anchorIndex].f
                            if (backAnchor != null && backAnchor.d === widget) {
                                next = candidate
                            }
                        }
                        // When no next widget exists, widget stays where it is. The loop therefore
                        // ends with widget holding the last widget walked, whether or not its j0
                        // is 8.
                        if (next == null) {
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    val firstVisible = chainHead.b
                    if (firstVisible != null) {
                        firstVisible.S[anchorIndex].d()
                    }
                    val lastVisible = chainHead.d
                    if (lastVisible != null) {
                        lastVisible.S[anchorIndex + 1].d()
                    }
                    // c is the last widget walked, even if its j0 is 8. e is that last widget only
                    // for a chain with l == 0 and m set, and otherwise the first widget. The
                    // second pass reads the chain style and the bias from e.
                    chainHead.c = widget
                    if (chainOrientation == 0 && chainHead.m) {
                        chainHead.e = widget
                    } else {
                        chainHead.e = first
                    }
                    // p is true only when the chain has both negative-weight and
                    // non-negative-weight match widgets; the weight loop below depends on this
                    // mix.
                    chainHead.p = chainHead.o && chainHead.n
                }
                chainHead.q = true

                // A null list processes every chain. Otherwise only chains whose first widget is
                // in the list are processed, using a linear contains check for each chain.
                if (widgets == null || widgets.contains(first)) {
                    val last: o.d_2 = chainHead.c
                    val firstVisibleWidget: o.d_2? = chainHead.b
                    var lastVisibleWidget: o.d_2? = chainHead.d
                    val head: o.d_2 = chainHead.e
                    var totalWeights = chainHead.k
                    val isWrapContent = container.V[orientation] == 2
                    // Style 0 is spread, 1 is spread-inside and 2 is packed. Any other value
                    // matches none of them, so only the per-widget links from the loop below are
                    // added.
                    val chainStyle = if (orientation == 0) head.l0 else head.m0
                    val isChainSpread = chainStyle == 0
                    val isChainSpreadInside = chainStyle == 1
                    val isChainPacked = chainStyle == 2

                    val containerAnchors = container.S
                    var widget: o.d_2 = first
                    var done = false
                    // This second walk starts again at first and includes widgets with j0 == 8. It
                    // uses the same two-way link test as the first walk, but on the anchors chosen
                    // by offset and orientation.
                    while (!done) {
                        val begin = widget.S[offset]
                        var strength = if (isChainPacked) 1 else 4
                        // For every widget except the first, the margin of the anchor its begin
                        // points to is added. An own margin of 8 and a target margin of 4 give 12.
                        var margin = begin.d()
                        val behaviours = widget.V
                        val isSpreadMatch = behaviours[orientation] == 3 && widget.u[orientation] == 0
                        val beginTarget = begin.f
                        if (beginTarget != null && widget !== first) {
                            margin = beginTarget.d() + margin
                        }
                        // In a packed chain every widget after the first and after the first
                        // visible one is tied at strength 8. The first visible widget keeps 1, or
                        // 5 when U[orientation] is set.
                        if (isChainPacked && widget !== first && widget !== firstVisibleWidget) {
                            strength = 8
                        }
                        val target = begin.f
                        // A begin with a target gets two calls. The first is system.f, at strength
                        // 6 for the first visible widget and 8 for the others. The second is
                        // system.e at the strength chosen above.
                        if (target != null) {
                            if (widget === firstVisibleWidget) {
                                system.f(begin.i, target.i, margin, 6)
                            } else {
                                system.f(begin.i, target.i, margin, 8)
                            }
                            // This raise to 5 applies only outside packed chains, so it never
                            // clashes with the 8 set for packed chains. In a spread chain, a
                            // widget with V == 3 and u == 0 gets 5 and any other widget gets 4.
                            if (isSpreadMatch && !isChainPacked) {
                                strength = 5
                            }
                            val finalStrength =
                                if (widget === firstVisibleWidget && isChainPacked && widget.U[orientation]) 5 else strength
                            system.e(begin.i, begin.f.i, margin, finalStrength)
                        }
                        val widgetAnchors = widget.S
                        // Container V is checked once for both sides, so the begin side here and
                        // the end side after the walk are both added when it equals 2.
                        if (isWrapContent) {
                            // Widgets with j0 != 8 and V == 3 also get a system.f call from their
                            // end to their begin, with margin 0 at strength 5.
                            if (widget.j0 != 8 && behaviours[orientation] == 3) {
                                system.f(widgetAnchors[offset + 1].i, widgetAnchors[offset].i, 0, 5)
                            }
                            system.f(widgetAnchors[offset].i, containerAnchors[offset].i, 0, 8)
                        }
                        // The walk stops at the first widget that has no two-way link to a
                        // successor. The loop variable is not used afterwards, because c from the
                        // first walk serves as the last widget.
                        val endTarget = widgetAnchors[offset + 1].f
                        var next: o.d_2? = null
                        if (endTarget != null) {
                            val candidate: o.d_2 = endTarget.d
                            val backAnchor = candidate.S[offset].f
                            if (backAnchor != null && backAnchor.d === widget) {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            widget = next
                        } else {
                            done = true
                        }
                    }

                    // The end side is handled only when some widget is visible and c's end anchor
                    // has a target. End margins are passed negated, so an end margin of 16 is
                    // passed as -16.
                    if (lastVisibleWidget != null) {
                        val lastAnchors = last.S
                        if (lastAnchors[offset + 1].f != null) {
                            val end = lastVisibleWidget.S[offset + 1]
                            // An end widget with V == 3 and u == 0 in a chain that is not packed,
                            // whose end points to the container, gets system.e at strength 5. In a
                            // packed chain, an end that points to the container gets strength 4.
                            // Other cases add nothing before the common call.
                            if (lastVisibleWidget.V[orientation] == 3 && lastVisibleWidget.u[orientation] == 0
                                && !isChainPacked && end.f.d === container
                            ) {
                                system.e(end.i, end.f.i, -end.d(), 5)
                            } else if (isChainPacked) {
                                val endTarget = end.f
                                if (endTarget.d === container) {
                                    system.e(end.i, endTarget.i, -end.d(), 4)
                                }
                            }
                            // This call is made in every case here. Its target is the anchor that
                            // c's end points to. That anchor differs from the last visible
                            // widget's own target when widgets with j0 == 8 follow it.
                            system.g(end.i, last.S[offset + 1].f.i, -end.d(), 6)
                        }
                    }

                    if (isWrapContent) {
                        // The container's end comes first, then c's end with c's end margin, at
                        // strength 8. This is the end-side counterpart of the begin-side call made
                        // for each widget during the walk.
                        val containerEnd = containerAnchors[offset + 1].i
                        val lastEnd = last.S[offset + 1]
                        system.f(containerEnd, lastEnd.i, lastEnd.d(), 8)
                    }

                    // Distribute the match-constraint widgets by their weights.
                    val matchWidgets = chainHead.h
                    // A lone match widget gets no weight rows, because at least two are needed to
                    // form a pair.
                    if (matchWidgets != null) {
                        val size = matchWidgets.size
                        if (size > 1) {
                            // n without p means every widget in h has a negative weight. Each one
                            // is then treated as weight 1 below, so the total becomes j.
                            if (chainHead.n && !chainHead.p) {
                                totalWeights = chainHead.j.toFloat()
                            }
                            var lastMatch: o.d_2? = null
                            var lastWeight = 0.0f
                            for (index in 0 until size) {
                                val match = matchWidgets[index]
                                var weight = match.n0[orientation]
                                val matchAnchors = match.S
                                // When the chain mixes signs (p), a negative-weight widget gets a
                                // system.e call from end to begin at strength 4 and is left out of
                                // the pairing. lastMatch and lastWeight are not updated, so the
                                // next weighted widget pairs with the one before the skipped
                                // widgets.
                                if (weight < 0.0f) {
                                    if (chainHead.p) {
                                        system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 4)
                                        continue
                                    }
                                    weight = 1.0f
                                }
                                // A zero weight gets a system.e call at strength 8 and is skipped
                                // in the same way, so it never becomes lastMatch.
                                if (weight == 0.0f) {
                                    system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 8)
                                    continue
                                }
                                // From the second weighted widget on, each widget is paired with
                                // the previous weighted one. A new row from system.m gets
                                // coefficients on the four anchor variables and is then passed to
                                // system.c.
                                if (lastMatch != null) {
                                    val lastAnchors = lastMatch.S
                                    val begin = lastAnchors[offset].i
                                    val end = lastAnchors[offset + 1].i
                                    val nextBegin = matchAnchors[offset].i
                                    val nextEnd = matchAnchors[offset + 1].i
                                    val row = system.m()
                                    row.b = 0.0f
                                    if (totalWeights != 0.0f && lastWeight != weight) {
                                        if (lastWeight == 0.0f) {
                                            row.d.f(begin, 1.0f)
                                            row.d.f(end, -1.0f)
                                        } else if (weight != 0.0f) {
                                            // When the total is non-zero, ratio reduces to
                                            // lastWeight / weight. Weights 1 then 2 give 0.5, so
                                            // the previous pair gets 1 and -1 and this pair gets
                                            // 0.5 and -0.5.
                                            val ratio = lastWeight / totalWeights / (weight / totalWeights)
                                            row.d.f(begin, 1.0f)
                                            row.d.f(end, -1.0f)
                                            row.d.f(nextEnd, ratio)
                                            row.d.f(nextBegin, -ratio)
                                        } else {
                                            row.d.f(nextBegin, 1.0f)
                                            row.d.f(nextEnd, -1.0f)
                                        }
                                    } else {
                                        // Equal weights, or a zero total, give coefficients 1 and
                                        // -1 to both pairs.
                                        row.d.f(begin, 1.0f)
                                        row.d.f(end, -1.0f)
                                        row.d.f(nextEnd, 1.0f)
                                        row.d.f(nextBegin, -1.0f)
                                    }
                                    system.c(row)
                                }
                                lastWeight = weight
                                lastMatch = match
                            }
                        }
                    }

                    // This branch is taken when there is one visible widget or the chain is
                    // packed. Spread and spread-inside chains with more visible widgets go to the
                    // branches below, and other styles add nothing here.
                    if (firstVisibleWidget != null && (firstVisibleWidget === lastVisibleWidget || isChainPacked)) {
                        val begin = first.S[offset]
                        val lastAnchors = last.S
                        var end = lastAnchors[offset + 1]
                        val beginTarget: m.g_2? = begin.f?.i
                        // Both targets are read from first and from c before end is switched to
                        // the last visible widget. As a result, the outer ends of the chain supply
                        // the targets, while the margins and variables come from the visible
                        // widgets.
                        val endTarget: m.g_2? = end.f?.i
                        val firstBegin = firstVisibleWidget.S[offset]
                        if (lastVisibleWidget != null) {
                            end = lastVisibleWidget.S[offset + 1]
                        }
                        if (beginTarget != null && endTarget != null) {
                            // The bias comes from e: g0 for orientation 0 and h0 otherwise. The
                            // call is made at strength 7.
                            val bias = if (orientation == 0) head.g0 else head.h0
                            val beginMargin = firstBegin.d()
                            val endMargin = end.d()
                            system.b(firstBegin.i, beginTarget, beginMargin, bias, endTarget, end.i, endMargin, 7)
                        }
                    } else if (isChainSpread && firstVisibleWidget != null) {
                        val matchCount = chainHead.j
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var previousVisible: o.d_2 = firstVisibleWidget
                        var current: o.d_2? = firstVisibleWidget
                        // Starting at the first visible widget, each step skips widgets with j0 ==
                        // 8 by following p0. So current is always a widget with j0 != 8, and the
                        // loop ends after the last such widget.
                        while (current != null) {
                            var nextVisible: o.d_2? = current.p0[orientation]
                            while (nextVisible != null && nextVisible.j0 == 8) {
                                nextVisible = nextVisible.p0[orientation]
                            }
                            if (nextVisible != null || current === lastVisibleWidget) {
                                val currentAnchors = current.S
                                val begin = currentAnchors[offset]
                                val beginVariable: m.g_2? = begin.i
                                var beginTarget: m.g_2? = begin.f?.i
                                // A widget after the first is measured from the previous visible
                                // widget's end. The first visible widget is measured from what
                                // first's begin points to, which differs from its own target when
                                // first has j0 == 8.
                                if (previousVisible !== current) {
                                    beginTarget = previousVisible.S[offset + 1].i
                                } else if (current === firstVisibleWidget) {
                                    beginTarget = first.S[offset].f?.i
                                }
                                val beginMargin = begin.d()
                                var endMargin = currentAnchors[offset + 1].d()
                                val nextAnchor: o.c?
                                val endTarget: m.g_2?
                                if (nextVisible != null) {
                                    val nextBegin: o.c = nextVisible.S[offset]
                                    nextAnchor = nextBegin
                                    endTarget = nextBegin.i
                                } else {
                                    // The last visible widget's end target is the anchor that c's
                                    // end points to.
                                    nextAnchor = last.S[offset + 1].f
                                    endTarget = nextAnchor?.i
                                }
                                val endVariable: m.g_2? = currentAnchors[offset + 1].i
                                if (nextAnchor != null) {
                                    endMargin = nextAnchor.d() + endMargin
                                }
                                // Middle widgets add both sides' margins: a begin margin of 8 plus
                                // a previous end margin of 4 gives 12. The first and last visible
                                // widgets use only their own margin on their outer side.
                                var startMargin = previousVisible.S[offset + 1].d() + beginMargin
                                if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                                    if (current === firstVisibleWidget) {
                                        startMargin = firstVisibleWidget.S[offset].d()
                                    }
                                    if (current === lastVisibleWidget) {
                                        endMargin = current.S[offset + 1].d()
                                    }
                                    // The call passes bias 0.5, with strength 8 when
                                    // applyFixedEquality holds and 5 otherwise.
                                    system.b(
                                        beginVariable, beginTarget, startMargin, 0.5f, endTarget, endVariable, endMargin,
                                        if (applyFixedEquality) 8 else 5
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = nextVisible
                        }
                    } else if (isChainSpreadInside && firstVisibleWidget != null) {
                        val matchCount = chainHead.j
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var current: o.d_2? = firstVisibleWidget
                        var previousVisible: o.d_2 = firstVisibleWidget
                        while (current != null) {
                            var nextVisible: o.d_2? = current.p0[orientation]
                            while (nextVisible != null && nextVisible.j0 == 8) {
                                nextVisible = nextVisible.p0[orientation]
                            }
                            // Only widgets strictly between the first and last visible ones are
                            // handled inside this loop. The two end widgets are handled separately
                            // after it.
                            if (current !== firstVisibleWidget && current !== lastVisibleWidget && nextVisible != null) {
                                // Setting nextVisible to null when it is the last visible widget
                                // does two things. It selects the branch that uses that widget's
                                // begin, and it ends the loop, since current becomes null next.
                                if (nextVisible === lastVisibleWidget) {
                                    nextVisible = null
                                }
                                val currentAnchors = current.S
                                val begin = currentAnchors[offset]
                                val beginVariable: m.g_2? = begin.i
                                val previousEnd: m.g_2? = previousVisible.S[offset + 1].i
                                val beginMargin = begin.d()
                                val endMargin = currentAnchors[offset + 1].d()
                                val nextBegin: o.c?
                                val nextBeginVariable: m.g_2?
                                val nextBeginTarget: m.g_2?
                                if (nextVisible != null) {
                                    val anchor: o.c = nextVisible.S[offset]
                                    nextBegin = anchor
                                    nextBeginVariable = anchor.i
                                    nextBeginTarget = anchor.f?.i
                                } else {
                                    nextBegin = lastVisibleWidget!!.S[offset]
                                    nextBeginVariable = nextBegin?.i
                                    nextBeginTarget = currentAnchors[offset + 1].i
                                }
                                val nextMargin = if (nextBegin != null) nextBegin.d() + endMargin else endMargin
                                val startMargin = previousVisible.S[offset + 1].d() + beginMargin
                                // The strength here is 8 or 4, while spread chains use 5 when
                                // applyFixedEquality is false.
                                val strength = if (applyFixedEquality) 8 else 4
                                if (beginVariable != null && previousEnd != null && nextBeginVariable != null
                                    && nextBeginTarget != null
                                ) {
                                    system.b(
                                        beginVariable, previousEnd, startMargin, 0.5f, nextBeginVariable,
                                        nextBeginTarget, nextMargin, strength
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = nextVisible
                        }
                        val begin = firstVisibleWidget.S[offset]
                        val beginTarget = first.S[offset].f
                        val end = lastVisibleWidget!!.S[offset + 1]
                        val endTarget = last.S[offset + 1].f
                        // With two or more visible widgets, two ties are made at strength 5. The
                        // first visible widget's begin is tied to first's begin target. The last
                        // visible widget's end is tied to c's end target, with the end margin
                        // negated.
                        if (beginTarget != null) {
                            if (firstVisibleWidget !== lastVisibleWidget) {
                                system.e(begin.i, beginTarget.i, begin.d(), 5)
                            } else if (endTarget != null) {
                                system.b(begin.i, beginTarget.i, begin.d(), 0.5f, end.i, endTarget.i, end.d(), 5)
                            }
                        }
                        if (endTarget != null && firstVisibleWidget !== lastVisibleWidget) {
                            system.e(end.i, endTarget.i, -end.d(), 5)
                        }
                    }

                    // Spread and spread-inside chains with at least two visible widgets get one
                    // more call over the whole visible span, with bias 0.5 at strength 5.
                    if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null
                        && firstVisibleWidget !== lastVisibleWidget
                    ) {
                        val firstAnchors = firstVisibleWidget.S
                        val begin = firstAnchors[offset]
                        val chainEnd: o.d_2 = lastVisibleWidget ?: firstVisibleWidget
                        var end = chainEnd.S[offset + 1]
                        val beginTarget: m.g_2? = begin.f?.i
                        val endTarget: m.g_2? = end.f?.i
                        var centerTarget: m.g_2? = null
                        // When c is not the last visible widget, the outer end target is taken
                        // from c. Otherwise it is the last visible widget's own end target.
                        if (last !== chainEnd) {
                            val lastTarget = last.S[offset + 1].f
                            if (lastTarget != null) {
                                centerTarget = lastTarget.i
                            }
                        } else {
                            centerTarget = endTarget
                        }
                        if (firstVisibleWidget === chainEnd) {
                            end = firstAnchors[offset + 1]
                        }
                        if (beginTarget != null && centerTarget != null) {
                            val beginMargin = begin.d()
                            val endMargin = chainEnd.S[offset + 1].d()
                            system.b(begin.i, beginTarget, beginMargin, 0.5f, centerTarget, end.i, endMargin, 5)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun regionEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            // No bounds are checked here, so indexes past either array throw
            // ArrayIndexOutOfBoundsException from the access itself. A byteCount of 0 or less
            // returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkBounds(size: Long, offset: Long, byteCount: Long) {
            // OR-ing offset and byteCount gives a negative value when either is negative, so one
            // test catches both. size - offset < byteCount avoids computing offset + byteCount,
            // which could overflow. Example: size 10, offset 4 and byteCount 7 throw, because 6 <
            // 7.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            val range: IntProgression = IntRange(2, 36)
            // Only radix values 2 through 36 pass. A value such as 1 or 37 throws
            // IllegalArgumentException, and the message includes the range.
            if (!(2 <= radix && radix <= range.last)) {
                throw IllegalArgumentException(
                    w0_2.g("radix ", radix, " was not in valid range ").append(IntRange(2, 36)).toString()
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
        fun closeWithSuppressed(closeable: i5.h_2?, cause: Throwable?) {
            // A null closeable does nothing, even when a cause is given.
            if (closeable != null) {
                // With no cause, an exception from close propagates. With a cause, the close
                // exception is added to cause as suppressed and never thrown from here, unless it is
                // the cause itself.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeError: Throwable) {
                        if (cause !== closeError) {
                            cause.addSuppressed(closeError)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun wrapException(exception: Throwable): h4.c {
            return h4.c(exception)
        }

        @JvmStatic
        fun equalsIgnoreCase(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            // Identical characters match even when ignoreCase is false.
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // The upper forms are compared first, then the lower forms of those upper forms. This
            // second test also matches characters whose upper-case forms differ but whose
            // lower-case forms agree. 'a' and 'A' already match at the first test.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /**
         * Finds the first interface with a non-loopback IPv4 address and reports whether it is up.
         */
        @JvmStatic
        fun hasLocalNetworkAddress(): Boolean {
            try {
                // Interfaces are checked in the order returned. Only the first interface with a
                // matching address decides the result, even when that interface is down.
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaces.hasMoreElements()) {
                    val networkInterface = networkInterfaces.nextElement()
                    val iterator = networkInterface.interfaceAddresses.iterator()
                    var found = false
                    while (iterator.hasNext()) {
                        val address = iterator.next()
                        // a loopback address ends the search on this interface
                        if ("127.0.0.1".equals(address.address.hostAddress, ignoreCase = true)) {
                            break
                        }
                        // Only four dot-separated groups of digits match, so IPv6 addresses fail
                        // the pattern and are skipped.
                        if (Pattern.matches("[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+", address.address.hostAddress)) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        return networkInterface.isUp
                    }
                }
            } catch (e: SocketException) {
            }
            // This line is reached when no interface qualifies, or when a SocketException was
            // caught, including one thrown by isUp.
            return false
        }

        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            // isSpaceChar also covers non-breaking spaces, which isWhitespace excludes.
            // isWhitespace covers tab and newline, which are not space characters.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun parseList(type: Class<*>, json: String): ArrayList<Any?> {
            // Precondition: c1.a_2.l must be set. The !! throws before any parsing when it is
            // null.
            c1.a_2.l!!
            val array = d1.g_2.b(json, c3.l_2::class.java)
            // The list is sized to the parsed array, and each element keeps its position, null
            // elements included.
            val list = ArrayList<Any?>(array.e.size)
            for (index in 0 until array.e.size) {
                val element = array.j(index)
                val value: Any?
                if (element == null) {
                    value = null
                } else {
                    val gson = d1.g_2.e
                    val parsed: Any? = gson.c(f3.f_2(element), type)
                    // Class.cast always fails on a non-null value when given a primitive class
                    // such as int, so the type is first mapped to its boxed class. An element of
                    // another type still throws ClassCastException.
                    value = wrapPrimitiveClass(type).cast(parsed)
                }
                list.add(value)
            }
            return list
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun parseMap(json: String): d1.e_2 {
            // This throws before parsing when c1.a_2.l is null, as in parseList.
            c1.a_2.l!!
            val map = d1.g_2.b(json, Map::class.java)
            // The cast is unchecked: keys are assumed to be strings and are not verified here.
            return d1.e_2(map as Map<String, Any?>)
        }

        @JvmStatic
        fun parseObject(json: String, type: Class<*>): Any? {
            c1.a_2.l!!
            return d1.g_2.b(json, type)
        }

        @JvmStatic
        fun isNonSafeMethod(method: String): Boolean {
            // The comparison is exact and case-sensitive, so lowercase get counts as non-safe. So
            // does any method other than GET and HEAD, such as OPTIONS.
            return method != "GET" && method != "HEAD"
        }

        /**
         * Plays the animators together, led by an empty animator that lasts as long as the longest one.
         */
        @JvmStatic
        fun playTogether(set: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            // Each animator's span is its start delay plus its duration. A duration of 300 with a
            // delay of 100, and 250 with no delay, give 400.
            var totalDuration = 0L
            for (index in 0 until size) {
                val animator = animators[index]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            // The spacer is inserted at index 0 of the caller's list, so the list itself is
            // changed and is one longer after the call. An empty list yields a lone spacer that
            // lasts 0.
            animators.add(0, spacer)
            set.playTogether(animators)
        }

        /**
         * Returns the index of the segment that holds the byte at [pos].
         */
        @JvmStatic
        fun segment(byteString: i5.u, pos: Int): Int {
            // The search looks for pos + 1 among the first i.size entries of j, which must be
            // ascending. A hit returns that index. A miss ends with low at the insertion point,
            // and inverting -low - 1 gives low back. With j = 3, 7, 10, pos 2 finds 3 at index 0,
            // and pos 3 misses key 4 and returns 1.
            val key = pos + 1
            val segmentCount = byteString.i.size
            val directory = byteString.j
            var low = 0
            var high = segmentCount - 1
            var index = 0
            var found = false
            while (low <= high) {
                val mid = (low + high) ushr 1
                val value = directory[mid]
                if (value < key) {
                    low = mid + 1
                } else if (value > key) {
                    high = mid - 1
                } else {
                    index = mid
                    found = true
                    break
                }
            }
            if (!found) {
                index = -low - 1
            }
            return if (index < 0) index.inv() else index
        }

        @JvmStatic
        fun step(progression: IntProgression, step: Int): IntProgression {
            // A step of 0 or less is rejected before any progression is built.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The step's sign follows the sign of progression.step, with 0 treated as negative. first
            // is kept and last becomes the last value the new step reaches. Step 2 with step -1
            // gives -2.
            val signedStep = if (progression.step <= 0) -step else step
            // Example: 1..10 with step 4 keeps first at 1 and gets last 9, the last value reached
            // by 1, 5, 9.
            return IntProgression.fromClosedRange(progression.first, progression.last, signedStep)
        }

        @JvmStatic
        fun throwUnwrapped(value: Any?) {
            if (value is h4.c) {
                throw value.e
            }
        }

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // An empty collection, or one whose iterator yields nothing, returns the shared
            // EMPTY_RESULT_ARRAY.
            var result: Array<Any?> = EMPTY_RESULT_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val nextIndex = index + 1
                        result[index] = iterator.next()
                        // The size read above is only a first guess. If the iterator yields more
                        // elements the array grows, and if it yields fewer the array is trimmed.
                        if (nextIndex >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // The array grows by about one and a half times, so nextIndex 4 gives
                            // 6. If that result does not exceed nextIndex, the size is capped at
                            // 2147483645. OutOfMemoryError is thrown once nextIndex has already
                            // reached that cap.
                            var newSize = (nextIndex * 3 + 1) ushr 1
                            if (newSize <= nextIndex) {
                                newSize = 2147483645
                                if (nextIndex >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the iterator yields fewer elements than first sized, the copy
                            // is trimmed to the count read.
                            return Arrays.copyOf(result, nextIndex)
                        }
                        index = nextIndex
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            // An empty collection writes null into the first slot of a non-empty array and returns
            // the array itself.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // The given array is filled in place when the size fits. Otherwise a new array
                    // with the same component type is made by reflection, and the caller's array
                    // is not written.
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val nextIndex = index + 1
                        result[index] = iterator.next()
                        // Growth and the overflow cap follow the same rule as the single-argument
                        // overload.
                        if (nextIndex >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (nextIndex * 3 + 1) ushr 1
                            if (newSize <= nextIndex) {
                                newSize = 2147483645
                                if (nextIndex >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the elements fit in the caller's array with room to spare, null
                            // is written right after the last one. When they fill it exactly, it
                            // is returned without a null marker.
                            if (result === array) {
                                array[nextIndex] = null
                                return array
                            }
                            // A grown or newly created array is trimmed to the count read.
                            return Arrays.copyOf(result, nextIndex)
                        }
                        index = nextIndex
                    }
                }
                // This is reached when size was non-zero but the iterator yielded nothing, and the
                // case is treated as empty.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun toJsonString(value: Any?): String {
            // This throws before serializing when c1.a_2.l is null, as in parseList.
            c1.a_2.l!!
            // A String is returned unchanged instead of going through d1.g_2.e.g, which handles
            // every other value, null included.
            return if (value is String) value else d1.g_2.e.g(value)
        }

        @JvmStatic
        fun exclusiveRange(start: Int, endExclusive: Int): IntRange {
            // Subtracting 1 from Int.MIN_VALUE would wrap around, so IntRange.EMPTY is returned
            // instead. Otherwise (0, 5) gives the range 0..4.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // When start is not below endExclusive the range is empty, so (5, 5) gives 5..4.
            return IntRange(start, endExclusive - 1)
        }

        @JvmStatic
        fun wrapPrimitiveClass(type: Class<*>): Class<*> {
            // Each primitive class maps to its boxed class, and void maps to Void. Any other class
            // comes back unchanged, boxed ones included, so Integer stays Integer.
            return when (type) {
                Int::class.javaPrimitiveType -> Int::class.javaObjectType
                Float::class.javaPrimitiveType -> Float::class.javaObjectType
                Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                Double::class.javaPrimitiveType -> Double::class.javaObjectType
                Long::class.javaPrimitiveType -> Long::class.javaObjectType
                Char::class.javaPrimitiveType -> Char::class.javaObjectType
                Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                Short::class.javaPrimitiveType -> Short::class.javaObjectType
                Void.TYPE -> Void::class.java
                else -> type
            }
        }
    }
}
