// Cases 4 (a lookup by the request's source into the model's current programme, then the request's index into its
// channel position) and 15 (a model's watch progress of a source's channels, ProgressDao.observeForChannels, collected
// into it) of MultiStepCoroutine, cut out as they stood: nothing in the tree starts them, and their models' parts
// (programLookup, channelIndexer, channelPosition, currentProgram; EpgViewModel's programs and timeRange,
// ProgramCollector) stand in no class of the tree. The player resolves its stream in ck2 kind 4; the detail models
// observe their progress themselves. Not in the build (README, "Left out of the build").
package unnamed

class MultiStepCoroutineUnstartedCases {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            4 -> {
                val request = second as PlaybackRequest
                var viewModel = first as PlayerViewModel
                val target: PlayerViewModel
                val program: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val programLookup = viewModel.programLookup
                        val sourceId = request.sourceId
                        // The view model is saved before each suspension. Labels 1 and 2 read it
                        // back from receiver.
                        receiver = viewModel
                        label = 1
                        program = programLookup.find(sourceId, this)
                        if (program === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        target = viewModel
                    }
                    1 -> {
                        target = receiver as PlayerViewModel
                        program = result.getOrThrow()
                    }
                    2 -> {
                        viewModel = receiver as PlayerViewModel
                        val index = result.getOrThrow()
                        // Reached when indexOf suspended. It makes the same assignment as the
                        // non-suspending path below.
                        viewModel.channelPosition = (index as Number).toInt()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                target.currentProgram = program as ProgramInfo
                val indexer = viewModel.channelIndexer
                receiver = viewModel
                label = 2
                val index = indexer.indexOf(request, this)
                if (index === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                viewModel.channelPosition = (index as Number).toInt()
                return Unit
            }
            15 -> {
                val viewModel = receiver as EpgViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val programs = viewModel.programs.observeForChannels(
                            first as String,
                            viewModel.timeRange,
                            second as ArrayList<String>,
                        )
                        val collector = ProgramCollector(viewModel, 0)
                        label = 1
                        if (programs.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
