package com.syrimex.thehomedepot

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Registers every view-model definition, each bound to the type its activity asks for (the return
 * type of the definition). One line a definition: whoever brings a screen's definition into the
 * build adds its line here.
 */
fun Module.viewModelsModuleDeclaration() {
    viewModel(definition = AuthSettingsVMCreator)
    viewModel(definition = TokenReplacementVMCreator)
    viewModel(definition = tokenNameViewModelFactory())
    viewModel(definition = TrailerCheckInVMDefinition)
    viewModel(definition = TrailerCheckOutVMCreator)
    viewModel(definition = BobtailCheckInVMCreator)
    viewModel(definition = BobtailCheckOutVMCreator)
    viewModel(definition = OtherCheckInVMCreator)
    viewModel(definition = OtherCheckOutVMCreator)
    viewModel(definition = GatePassVMDefinition)
    viewModel(definition = GatePassSummaryVMDefinition)
    viewModel(definition = ShipmentLookupVMDefinition)
    viewModel(definition = ShipmentSummaryVMDefinition)
    viewModel(definition = CarrierVMDefinition)
    viewModel(definition = BrokerVMDefinition)
    viewModel(definition = VendorVMCreator)
    viewModel(definition = LoadTypeVMDefinition)
    viewModel(definition = TrailerTypeVMCreator)
    viewModel(definition = DriverVMDefinition)
    viewModel(definition = TractorVMDefinition)
    viewModel(definition = PickupVMDefinition)
    viewModel(definition = PrintingVMDefinition)
    viewModel(definition = SealVMDefinition)
    viewModel(definition = ConcernVMDefinition)
    viewModel(definition = loginViewModelFactory())
    viewModel(definition = MainMenuVMCreator)
    viewModel(definition = ReprintPassVMCreator)
    viewModel(definition = AssignPrinterVMCreator)
    viewModel(definition = auditViewModelFactory())
}
