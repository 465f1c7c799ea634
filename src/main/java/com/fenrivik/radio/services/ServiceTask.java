package com.fenrivik.radio.services;

// Runs one of several deferred service callbacks, chosen by taskId.
public final class ServiceTask implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * Listener tasks always get taskId 3, which run() routes to the default branch.
     */
    public ServiceTask(RadioPlayerService.PlayerListener listener) {
        this.taskId = 3;
        this.target = listener;
    }

    public ServiceTask(RadioPlayerService service, int taskId) {
        this.taskId = taskId;
        if (taskId != 1) {
            this.target = service;
            return;
        }
        this.target = service;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                RadioPlayerService.LoadSong.postResult((RadioPlayerService) this.target);
                break;

            case 1:
                RadioPlayerService.LoadSong.postUpdate((RadioPlayerService) this.target);
                break;
            case 2:
                RadioPlayerService.playStream((RadioPlayerService) this.target);
                break;
            // Any id other than 0 to 2 lands here and casts target to PlayerListener, so the
            // service constructor must only get ids 0, 1 or 2.
            default:
                RadioPlayerService.PlayerListener.showState((RadioPlayerService.PlayerListener) this.target);
                break;
        }
    }

}
