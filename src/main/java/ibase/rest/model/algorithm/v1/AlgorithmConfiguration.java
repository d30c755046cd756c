/*
 * Holds what Jackson reads from a version's configuration.json, and the service returns it as is
 * for the configuration route.
 */
package ibase.rest.model.algorithm.v1;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter configuration of an algorithm version.
 */
@ApiModel(description = "The parameter configuration of an algorithm version.")
public class AlgorithmConfiguration {
  /**
   * Each list starts empty, so a JSON document without that key yields an empty list rather than
   * null.
   */
  private List<String> inputParameters = new ArrayList<String>();

  private List<String> outputParameters = new ArrayList<String>();

  private List<ParametersLoader> parametersLoaders = new ArrayList<ParametersLoader>();

  @ApiModelProperty(value = "The names of the input parameters.")
  public List<String> getInputParameters() {
    return inputParameters;
  }

  /**
   * Jackson calls these setters while reading; each replaces the whole list, and an explicit JSON
   * null stores null.
   */
  public void setInputParameters(List<String> inputParameters) {
    this.inputParameters = inputParameters;
  }

  @ApiModelProperty(value = "The names of the output parameters.")
  public List<String> getOutputParameters() {
    return outputParameters;
  }

  public void setOutputParameters(List<String> outputParameters) {
    this.outputParameters = outputParameters;
  }

  @ApiModelProperty(value = "How to load parameter values from other algorithms.")
  public List<ParametersLoader> getParametersLoaders() {
    return parametersLoaders;
  }

  public void setParametersLoaders(List<ParametersLoader> parametersLoaders) {
    this.parametersLoaders = parametersLoaders;
  }
}
