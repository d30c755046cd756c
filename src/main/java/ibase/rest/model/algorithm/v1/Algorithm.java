package ibase.rest.model.algorithm.v1;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * An algorithm of the repository.
 */
@ApiModel(description = "An algorithm of the repository.")
public class Algorithm {
  private String id = null;

  private String name = null;

  private List<AlgorithmVersion> versions = new ArrayList<AlgorithmVersion>();

  /**
   * The ID of the algorithm: its name in Base64.
   **/
  public Algorithm id(String id) {
    this.id = id;
    return this;
  }

  @ApiModelProperty(value = "The ID of the algorithm: its name in Base64.")
  public String getId() {
    return id;
  }

  /**
   * The algorithm name.
   **/
  public Algorithm name(String name) {
    this.name = name;
    return this;
  }

  @ApiModelProperty(value = "The algorithm name.")
  public String getName() {
    return name;
  }

  /**
   * The versions of the algorithm, in ascending order.
   **/
  public Algorithm versions(List<AlgorithmVersion> versions) {
    this.versions = versions;
    return this;
  }

  @ApiModelProperty(value = "The versions of the algorithm, in ascending order.")
  public List<AlgorithmVersion> getVersions() {
    return versions;
  }
}
