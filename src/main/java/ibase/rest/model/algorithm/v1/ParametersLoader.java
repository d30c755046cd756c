/*
 * Holds a Swagger-annotated model that describes how parameter values are loaded from another
 * algorithm: input parameter names, one output parameter name, the algorithm name and version id,
 * and a validation flag. Fluent methods return this so calls can be chained, while plain getters
 * and setters serve bean-style mapping. equals, hashCode and toString each cover the same five
 * fields.
 */
package ibase.rest.model.algorithm.v1;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Describe how to load parameter values from another algorithm.
 */
@ApiModel(description = "Describe how to load parameter values from another algorithm.")
public class ParametersLoader {
  /**
   * Starts as an empty mutable list so addInputParameterNamesItem works without setup; if null is
   * set instead, the next add throws NullPointerException.
   */
  private List<String> inputParameterNames = new ArrayList<String>();

  private String outputParameterName = null;

  private String algorithmName = null;

  private String algorithmVersionId = null;

  /**
   * Boxed Boolean that defaults to false but can be set to null; equals and hashCode tolerate null
   * through Objects.
   */
  private Boolean validateInput = false;

  public ParametersLoader inputParameterNames(List<String> inputParameterNames) {
    // Keeps the caller's list by reference, so later changes the caller makes to it show up here
    // and in equals and hashCode.
    this.inputParameterNames = inputParameterNames;
    return this;
  }

  public ParametersLoader addInputParameterNamesItem(String inputParameterNamesItem) {
    // Appends to whatever list is current, so a list from List.of set earlier makes this throw
    // UnsupportedOperationException.
    this.inputParameterNames.add(inputParameterNamesItem);
    return this;
  }

  @ApiModelProperty(value = "")
  public List<String> getInputParameterNames() {
    return inputParameterNames;
  }

  public void setInputParameterNames(List<String> inputParameterNames) {
    this.inputParameterNames = inputParameterNames;
  }

  /**
   * The algorithm parameter output name.
   **/
  public ParametersLoader outputParameterName(String outputParameterName) {
    this.outputParameterName = outputParameterName;
    return this;
  }

  @ApiModelProperty(value = "The algorithm parameter output name.")
  public String getOutputParameterName() {
    return outputParameterName;
  }

  public void setOutputParameterName(String outputParameterName) {
    this.outputParameterName = outputParameterName;
  }

  /**
   * The algorithm name.
   **/
  public ParametersLoader algorithmName(String algorithmName) {
    this.algorithmName = algorithmName;
    return this;
  }

  @ApiModelProperty(value = "The algorithm name.")
  public String getAlgorithmName() {
    return algorithmName;
  }

  public void setAlgorithmName(String algorithmName) {
    this.algorithmName = algorithmName;
  }

  /**
   * The ID of an algorithm version.
   **/
  public ParametersLoader algorithmVersionId(String algorithmVersionId) {
    this.algorithmVersionId = algorithmVersionId;
    return this;
  }

  @ApiModelProperty(value = "The ID of an algorithm version.")
  public String getAlgorithmVersionId() {
    return algorithmVersionId;
  }

  public void setAlgorithmVersionId(String algorithmVersionId) {
    this.algorithmVersionId = algorithmVersionId;
  }

  /**
   * Check if the loaded data came from inputParamaterNames.
   **/
  public ParametersLoader validateInput(Boolean validateInput) {
    this.validateInput = validateInput;
    return this;
  }

  @ApiModelProperty(value = "Check if the loaded data came from inputParamaterNames.")
  public Boolean getValidateInput() {
    return validateInput;
  }

  public void setValidateInput(Boolean validateInput) {
    this.validateInput = validateInput;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain ParametersLoader, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ParametersLoader parametersLoader = (ParametersLoader) o;
    // Objects.equals counts two nulls as equal, and lists compare in order, so [a, b] and [b, a]
    // are not equal.
    return Objects.equals(this.inputParameterNames, parametersLoader.inputParameterNames) &&
        Objects.equals(this.outputParameterName, parametersLoader.outputParameterName) &&
        Objects.equals(this.algorithmName, parametersLoader.algorithmName) &&
        Objects.equals(this.algorithmVersionId, parametersLoader.algorithmVersionId) &&
        Objects.equals(this.validateInput, parametersLoader.validateInput);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals so equal objects hash alike; changing a field while the
    // object is a HashMap key or HashSet element loses it there.
    return Objects.hash(inputParameterNames, outputParameterName, algorithmName, algorithmVersionId, validateInput);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ParametersLoader {\n");
    
    sb.append("    inputParameterNames: ").append(toIndentedString(inputParameterNames)).append("\n");
    sb.append("    outputParameterName: ").append(toIndentedString(outputParameterName)).append("\n");
    sb.append("    algorithmName: ").append(toIndentedString(algorithmName)).append("\n");
    sb.append("    algorithmVersionId: ").append(toIndentedString(algorithmVersionId)).append("\n");
    sb.append("    validateInput: ").append(toIndentedString(validateInput)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so a value printing "x {\n  f: 1\n}" stays aligned
    // under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
