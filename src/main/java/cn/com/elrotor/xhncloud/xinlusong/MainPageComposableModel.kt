/*
 * Exposes the inherited main-page model, unchanged, as a discoverable main composable factory.
 */
package cn.com.elrotor.xhncloud.xinlusong

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.splash.mainpage.XhnCloudMainPageComposableModel
import com.google.auto.service.AutoService

/**
 * AutoService writes a service entry so ServiceLoader can find this class.
 */
@AutoService(MainComposableFactory::class)
class MainPageComposableModel : XhnCloudMainPageComposableModel() {
}
