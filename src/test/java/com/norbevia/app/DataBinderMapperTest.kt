/*
 * Robolectric tests of the generated DataBinderMapperImpl. One checks that every layout the mapper
 * knows inflates to the binding class named after it. One checks that a view's tag picks the
 * layout variant, a mismatched or missing tag is refused, and a layout outside the mapper gives
 * null. One checks that with several roots only the first root's tag counts.
 */
package com.norbevia.app

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = DataBinderMapperImpl()

    @Test
    fun everyLayoutItNamesInflatesToItsBinding() {
        // Keeps only the R.layout fields whose "layout/<name>_0" tag the mapper maps back to the
        // same id, which are the layouts data binding handles.
        val layouts = R.layout::class.java.fields
            .filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        // Adding or removing a data-bound layout changes this count.
        assertEquals(76, layouts.size)
        layouts.forEach { field ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), field.getInt(null), FrameLayout(context), false
            )
            // Example: activity_photo_compare gives ActivityPhotoCompareBindingImpl.
            val expected = field.name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
        }
    }

    @Test
    fun theTagChoosesTheVariantAndAWrongOneIsRefused() {
        val view = View(context)
        // A land tag selects the land variant's class for the same layout id.
        view.tag = "layout-land/activity_photo_compare_0"
        assertEquals("ActivityPhotoCompareBindingLandImpl",
            mapper.getDataBinder(null, view, R.layout.activity_photo_compare)!!.javaClass.simpleName)
        view.tag = "layout/activity_main_0"
        // A tag naming another layout is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_nutrition) }
        view.tag = null
        // A view with no tag throws.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_main) }
        // A layout the mapper does not know gives null rather than throwing.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1))
    }

    @Test
    fun multiRootLayoutsBindFromTheFirstRoot() {
        val views = arrayOf(View(context).apply { tag = "layout/include_imagepicker_0" }, View(context))
        assertEquals("IncludeImagepickerBindingImpl",
            mapper.getDataBinder(null, views, R.layout.include_imagepicker)!!.javaClass.simpleName)
        views[0].tag = "layout/include_profile_0"
        // A first root tagged for another layout gives null here, whereas a single view with a
        // mismatched tag throws.
        assertNull(mapper.getDataBinder(null, views, R.layout.include_profile))
        // BR id 1 maps back to its variable name.
        assertEquals("buttonsCollapsed", mapper.convertBrIdToString(1))
    }
}
