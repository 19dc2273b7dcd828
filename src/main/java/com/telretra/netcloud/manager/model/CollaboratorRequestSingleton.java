/*
 * Keeps one process-wide list of collaborator requests behind a lazily created instance. The first
 * getInstance call builds the instance with an empty list. The setter swaps the list reference,
 * and the getter returns that same list, so changes made through it reach every caller.
 */
package com.telretra.netcloud.manager.model;

import java.util.ArrayList;
import java.util.List;

public class CollaboratorRequestSingleton {

  private List<CollaboratorRequest> collaboratorRequestList;
  private static CollaboratorRequestSingleton instance = null;

  private CollaboratorRequestSingleton() {
    collaboratorRequestList = new ArrayList<CollaboratorRequest>();
  }

  public static CollaboratorRequestSingleton getInstance(){
    if (instance == null){
      instance = new CollaboratorRequestSingleton();
    }
    return instance;
  }

  public List<CollaboratorRequest> getCollaboratorRequestList(){
    return collaboratorRequestList;
  }

  public void setCollaboratorRequestList(List<CollaboratorRequest> collaboratorRequestList){
    this.collaboratorRequestList = collaboratorRequestList;
  }
}
